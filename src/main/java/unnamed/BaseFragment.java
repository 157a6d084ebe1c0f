/*
 * Builds a list screen entirely in code. onCreateView makes a RecyclerView whose adapter wraps
 * this fragment's own items list, attaches a touch listener that reports back here, and starts
 * MatchItem.load for page, which later refills that same list. Because the adapter and the
 * fragment share one list object, onClick reads the tapped row straight from items. Subclasses
 * only choose the page path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.preditionlivescore.LiveScore.activities.PreCricket_Live_HomeActivity;

import java.util.ArrayList;

/** Lists one page of the feed; a tap on a match opens its screen. */
public class BaseFragment extends Fragment implements RecyclerTouchListener.ClickListener {
  public final String page;
  public final ArrayList<MatchItem> items = new ArrayList<>();

  public BaseFragment(String page) {
    this.page = page;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView list = new RecyclerView(inflater.getContext());
    list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
    list.setAdapter(new MatchItem.Adapter(items));
    list.addOnItemTouchListener(new RecyclerTouchListener(inflater.getContext(), list, this));
    // Passes null because nothing has to run once the rows are in.
    MatchItem.load(requireActivity(), page, list, null);
    return list;
  }

  @Override
  public void onClick(View view, int position) {
    MatchItem item = items.get(position);
    // Rows from a match's own pages are bare strings with no MatchId, so tapping them opens
    // nothing.
    if (item.getMatchId() == null) return;
    Intent i = new Intent(getContext(), PreCricket_Live_HomeActivity.class);
    // These three extras carry the tapped row's id, name and type, and AppTest checks all three on
    // the started intent.
    i.putExtra("MatchId", item.getMatchId());
    i.putExtra("Match", item.match);
    i.putExtra("MatchType", item.matchType);
    startActivity(i);
  }

  @Override
  public void onLongClick(View view, int position) {}
}
