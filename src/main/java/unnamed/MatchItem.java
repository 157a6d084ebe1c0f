/*
 * Fetches a JSON array over HTTP on a new thread and turns each element into a MatchItem. Objects
 * give Match, MatchId and MatchType, and bare strings give only match. The result is posted back
 * to the UI thread, where it replaces the contents of the list's adapter, which must be a
 * MatchItem.Adapter. Adapter draws each item's match text in a stock one-line row.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbevan.preditionlivescore.LiveScore.utility.PreCricket_Live__CricketExpert;
import com.telbevan.preditionlivescore.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** One match of the feed, or one line of a match's page, which has only match. */
public class MatchItem {
  public String matchId;
  public String match;
  public String matchType;

  public String getMatchId() {
    return matchId;
  }

  /** Reads a page of the feed off the UI thread, then on it shows the page in list and runs after. */
  public static void load(Activity activity, String page, RecyclerView list, Runnable after) {
    String url = PreCricket_Live__CricketExpert.getInstance().getPreferences()
        .getString("feed_url", activity.getString(R.string.feed_url)) + page;
    new Thread(() -> {
      ArrayList<MatchItem> items = new ArrayList<>();
      try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
        // The "\\A" delimiter makes next() return the whole body as one token. An empty body makes
        // next() throw, so the load counts as failed.
        JSONArray feed = new JSONArray(in.useDelimiter("\\A").next());
        for (int i = 0; i < feed.length(); i++) {
          MatchItem item = new MatchItem();
          JSONObject match = feed.optJSONObject(i);
          item.match = match == null ? feed.getString(i) : match.getString("Match");
          if (match != null) {
            item.matchId = match.getString("MatchId");
            item.matchType = match.getString("MatchType");
          }
          items.add(item);
        }
      } catch (Exception e) {
        e.printStackTrace();
        // Any failure, such as no connection, bad JSON or a missing key, drops the whole page, and
        // null tells the UI step to keep the rows already shown.
        items = null;
      }
      // Copies into an effectively final local so that the UI lambda can capture it.
      ArrayList<MatchItem> loaded = items;
      activity.runOnUiThread(() -> {
        if (loaded != null) {
          Adapter adapter = (Adapter) list.getAdapter();
          adapter.items.clear();
          adapter.items.addAll(loaded);
          adapter.notifyDataSetChanged();
        }
        // after runs on the UI thread whether or not the load succeeded.
        if (after != null) after.run();
      });
    }).start();
  }

  /** One plain row per item, for every list. */
  public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps the very list passed in, so a caller holding it (BaseFragment.items) sees each
     * refresh.
     */
    public final ArrayList<MatchItem> items;

    public Adapter(ArrayList<MatchItem> items) {
      this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
      return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((TextView) holder.itemView).setText(items.get(position).match);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }
  }
}
