/*
 * Lists the feed's results page, and a tap on a row opens that match.
 */
package unnamed;

public class ResultFragment extends BaseFragment {
  public ResultFragment() {
    super("results");
  }
}
