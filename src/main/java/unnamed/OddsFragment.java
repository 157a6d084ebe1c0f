/*
 * Lists the odds page for the match id that PreCricket_Live_HomeActivity holds at creation.
 */
package unnamed;

import com.telbevan.preditionlivescore.LiveScore.activities.PreCricket_Live_HomeActivity;

public class OddsFragment extends BaseFragment {
  public OddsFragment() {
    super("odds/" + PreCricket_Live_HomeActivity.matchId);
  }
}
