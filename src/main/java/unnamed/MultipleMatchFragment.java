/*
 * Lists the feed's matches page, and a tap on a row opens that match.
 */
package unnamed;

public class MultipleMatchFragment extends BaseFragment {
  public MultipleMatchFragment() {
    super("matches");
  }
}
