/*
 * Hosts one match's detail screens: onCreate reads the match id, name and type from the launching
 * Intent, then setupViews fills the toolbar title, wires the bottom navigation and shows the first
 * fragment. Each navigation tap builds a new fragment and swaps it into R.id.main_container
 * through showFragment. Live matches open on LivelineFragment, while any other type loses the home
 * menu item and opens on PlayingXiFragment.
 */
package com.telbevan.preditionlivescore.LiveScore.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telbevan.preditionlivescore.LiveScore.utility.PreCricket_Live__BaseActivity;
import com.telbevan.preditionlivescore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BaseFragment;
import unnamed.LivelineFragment;
import unnamed.OddsFragment;
import unnamed.StatFragment;
import unnamed.PlayingXiFragment;
import unnamed.UpcomingFragment;

public class PreCricket_Live_HomeActivity extends PreCricket_Live__BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * Static, so the id from the most recently created instance stays visible class-wide until
   * another onCreate overwrites it.
   */
  public static String matchId;
  public String matchName;
  public String matchType;
  public BottomNavigationView bottomNavigation;

  /**
   * Returns false for a null fragment, which onNavigationItemSelected passes on so the tapped item
   * is not marked selected.
   */
  public final boolean showFragment(Fragment fragment, String tag) {
    if (fragment == null) return false;

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.main_container, fragment, tag);
    transaction.commit();
    return true;
  }

  public final void setupViews() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
    toolbar.setNavigationOnClickListener(
        view -> onBackArrowClick(view));
    final TextView title = findViewById(R.id.title);

    // Requires the "Match" extra; a missing extra gives null here and trim throws.
    title.setText(matchName.trim());
    bottomNavigation = findViewById(R.id.bottom_navigation);
    bottomNavigation.setOnNavigationItemSelectedListener(this);

    // The comparison is exact and case-sensitive, so only "Live" keeps the home item; a missing
    // "MatchType" extra throws here.
    if (matchType.equals("Live"))
        showFragment(new LivelineFragment(), "LivelineFragment");
    else {
        bottomNavigation.getMenu().removeItem(R.id.navigation_home);
        showFragment(new PlayingXiFragment(), "PlayingXiFragment");
    }
}

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    BaseFragment fragment = null;
    String tag = null;

    // An id not listed leaves fragment null, so the tap is rejected.
    switch (item.getItemId()) {
      case R.id.navigation_home:
        tag = "LivelineFragment";
        fragment = new LivelineFragment();
        break;
      case R.id.navigation_odds:
          tag = "OddsFragment";
          fragment = new OddsFragment();
          break;
      case R.id.navigation_stats:
        tag = "StatFragment";
        fragment = new StatFragment();
        break;
      case R.id.navigation_upcoming:
        tag = "UpcomingFragment";
        fragment = new UpcomingFragment();
        break;
    }
    return showFragment(fragment, tag);
  }

  public void onBackArrowClick(View view) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crickscore_activity_main);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Extras must be read before setupViews, which depends on matchName and matchType.
    matchId = getIntent().getStringExtra("MatchId");
    matchName = getIntent().getStringExtra("Match");
    matchType = getIntent().getStringExtra("MatchType");
      getIntent().getStringExtra("MatchT");
    setupViews();
  }
}
