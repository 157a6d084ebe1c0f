/*
 * Lists the feed's upcoming page, and a tap on a row opens that match.
 */
package unnamed;

public class UpcomingFragment extends BaseFragment {
  public UpcomingFragment() {
    super("upcoming");
  }
}
