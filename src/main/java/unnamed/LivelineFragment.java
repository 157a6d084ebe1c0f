/*
 * Lists the liveline page for the match id held static in PreCricket_Live_HomeActivity when this
 * fragment is created.
 */
package unnamed;

import com.telbevan.preditionlivescore.LiveScore.activities.PreCricket_Live_HomeActivity;

public class LivelineFragment extends BaseFragment {
  public LivelineFragment() {
    super("liveline/" + PreCricket_Live_HomeActivity.matchId);
  }
}
