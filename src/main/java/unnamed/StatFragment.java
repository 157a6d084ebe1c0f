/*
 * Lists the stats page for the match id that PreCricket_Live_HomeActivity holds at creation.
 */
package unnamed;

import com.telbevan.preditionlivescore.LiveScore.activities.PreCricket_Live_HomeActivity;

public class StatFragment extends BaseFragment {
  public StatFragment() {
    super("stats/" + PreCricket_Live_HomeActivity.matchId);
  }
}
