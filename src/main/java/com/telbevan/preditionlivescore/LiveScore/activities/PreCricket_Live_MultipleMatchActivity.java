/*
 * Shows a list of matches that reloads every second while the activity is in the foreground and
 * can also be refreshed by swiping down. startPolling and stopPolling share the scheduler field,
 * whose null value means "not polling", so the lifecycle callbacks can start and stop repeatedly
 * without stacking tasks. Tapping a row shows an interstitial ad, and when it finishes opens the
 * multi-match home screen with that row's match id.
 */
package com.telbevan.preditionlivescore.LiveScore.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevan.preditionlivescore.LiveScore.utility.PreCricket_Live__BaseActivity;
import com.telbevan.preditionlivescore.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AdsManager;
import unnamed.MatchItem;
import unnamed.RecyclerTouchListener;

public class PreCricket_Live_MultipleMatchActivity extends PreCricket_Live__BaseActivity {

  public RecyclerView matchesList;
  public ArrayList<MatchItem> matches;
  public SwipeRefreshLayout swipeRefresh;
  public ScheduledExecutorService scheduler;
  public ScheduledFuture<?> scheduledTask;

  /**
   * Loads the "matches" data into the list and ends the swipe spinner through the callback once
   * loading is done.
   */
  public void refreshMatches() {
    MatchItem.load(this, "matches", matchesList, () -> swipeRefresh.setRefreshing(false));
  }

  public final void startPolling() {
    try {
      // The null check makes repeated calls harmless, so the call from onCreate followed by
      // onResume schedules only one task.
      if (scheduler == null) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Starts at once (delay 0) and then repeats every 1 second on the executor's single
        // background thread.
        scheduledTask =
                scheduler.scheduleAtFixedRate(
                        new Runnable() {
                          public void run() {
                            refreshMatches();
                          }
                        },
                        0,
                        1,
                        TimeUnit.SECONDS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void onRefresh() {
    refreshMatches();
  }

  public final void setupViews() {
    matchesList = findViewById(R.id.recyclerMatches);
    matchesList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
    matchesList.setItemAnimator(new DefaultItemAnimator());
    // The adapter and the matches field share one list, so a tapped position indexes the same rows
    // the adapter shows.
    matchesList.setAdapter(new MatchItem.Adapter(matches = new ArrayList<>()));
    matchesList.addOnItemTouchListener(
            new RecyclerTouchListener(
                    this,
                    matchesList,
                    new RecyclerTouchListener.ClickListener() {
                      @Override
                      public void onClick(View view, final int position) {
                        AdsManager.getInstance().showInterstitial(PreCricket_Live_MultipleMatchActivity.this, new AdsManager.AdCallback() {
                          @Override
                          public void onAdFinished() {
                            Intent i = new Intent(PreCricket_Live_MultipleMatchActivity.this, PreCricket_Live__MultiHomeActivity.class);
                            // Concatenating with "" turns the id into a String, the type the extra
                            // is stored as.
                            i.putExtra("MatchId", "" + matches.get(position).getMatchId());
                            startActivity(i);
                          }
                        });
                      }

                      @Override
                      public void onLongClick(View view, int position) {}
                    }));

    swipeRefresh = findViewById(R.id.swipeRefreshLayout);
    swipeRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public final void onRefresh() {
            PreCricket_Live_MultipleMatchActivity.this.onRefresh();
          }
        });
    swipeRefresh.setColorSchemeResources(
        R.color.colorAccent,
        R.color.colorPrimaryDark,
        R.color.colorPrimary,
        R.color.colorAccent);
  }

  /**
   * Setting scheduler back to null lets a later startPolling build a new executor, since a
   * shut-down one cannot be reused.
   */
  public final void stopPolling() {
    if (scheduler != null) {
      scheduledTask.cancel(true);
      scheduler.shutdownNow();
      scheduler = null;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crickscore_activity_multiple_match);

    // The dialog is dismissed at the end of this same method, so it spans only the setup calls in
    // between.
    showProgressDialog("Please Wait...");

    AdsManager.getInstance().loadInterstitial(this, AdsManager.interstitialPrimaryId, AdsManager.interstitialSecondaryId);
      AdsManager.getInstance().showNativeBanner(this, findViewById(R.id.nativeBanner_container), AdsManager.nativeBannerPrimaryId, AdsManager.nativeBannerSecondaryId);
    setupViews();
    startPolling();
    dismissProgressDialog();
  }

  @Override
  public void onPause() {
    // Polling stops before the activity leaves the foreground and starts again in onResume.
    stopPolling();
    super.onPause();
  }

  @Override
  public void onResume() {
    startPolling();
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Usually a no-op because onPause has already cleared scheduler.
    stopPolling();
  }
}
