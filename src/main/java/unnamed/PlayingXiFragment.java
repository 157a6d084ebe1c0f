/*
 * Lists the playingxi page for the match id that PreCricket_Live_HomeActivity holds at creation.
 */
package unnamed;

import com.telbevan.preditionlivescore.LiveScore.activities.PreCricket_Live_HomeActivity;

public class PlayingXiFragment extends BaseFragment {
  public PlayingXiFragment() {
    super("playingxi/" + PreCricket_Live_HomeActivity.matchId);
  }
}
