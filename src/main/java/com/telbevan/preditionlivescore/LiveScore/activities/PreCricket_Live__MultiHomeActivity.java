/*
 * Hosts the multi-match area behind a bottom navigation bar and starts on MultipleMatchFragment.
 * Each tap on the home, upcoming or result item builds a new fragment and swaps it into
 * R.id.main_container, and any other item is rejected. The screen is kept on while the activity is
 * visible.
 */
package com.telbevan.preditionlivescore.LiveScore.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telbevan.preditionlivescore.LiveScore.utility.PreCricket_Live__BaseActivity;
import com.telbevan.preditionlivescore.LiveScore.utility.PreCricket_Live__CricketExpert;
import com.telbevan.preditionlivescore.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BaseFragment;
import unnamed.MultipleMatchFragment;
import unnamed.ResultFragment;
import unnamed.UpcomingFragment;

public class PreCricket_Live__MultiHomeActivity extends PreCricket_Live__BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * A null fragment returns false so the tapped item is not selected; otherwise the container's
   * current fragment is replaced.
   */
  public final boolean showFragment(Fragment fragment, String tag) {
    if (fragment == null) return false;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.main_container, fragment, tag);
    transaction.commit();
    return true;
  }

  public void setupViews() {
    BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
    bottomNavigation.setOnNavigationItemSelectedListener(PreCricket_Live__MultiHomeActivity.this);

    // Shows the starting fragment directly, without selecting a menu item.
    showFragment(new MultipleMatchFragment(), "MultipleMatchFragment");
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    BaseFragment fragment = null;

    switch (item.getItemId()) {
      case R.id.navigation_home:
        item.getItemId();
        fragment = new MultipleMatchFragment();
        break;
      case R.id.navigation_upcoming:
        item.getItemId();
        fragment = new UpcomingFragment();
        break;
      case R.id.navigation_result:
        item.getItemId();
        fragment = new ResultFragment();
        break;
    }
    // No tag is given, so these fragments cannot be looked up by tag later.
    return showFragment(fragment, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crickscore_activity_main_ly);
    PreCricket_Live__CricketExpert.getInstance().getPreferences();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setupViews();
  }
}
