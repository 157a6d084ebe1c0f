/*
 * Drives the app under Robolectric against a local HTTP server that answers from the feed map.
 * Each request path, minus its leading slash, is the key, and a missing key gets an empty body.
 * serveFeed starts the server and points the feed_url preference at it before any activity
 * launches. Tests then put or change pages in feed and poll with waitFor until the visible rows
 * match. Helpers launch activities, read rows as text and fake touches, and stop pauses any
 * launched activity before stopping the server.
 */
package com.telbevan.preditionlivescore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.*;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;
import com.telbevan.preditionlivescore.LiveScore.activities.*;
import com.telbevan.preditionlivescore.LiveScore.utility.*;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * A ConcurrentHashMap, because the server's handler thread reads it while the test thread writes
   * new pages.
   */
  final Map<String, String> feed = new ConcurrentHashMap<>();
  HttpServer server;
  ActivityController<? extends Activity> controller;
  Activity activity;

  @Before
  public void serveFeed() throws Exception {
    // Two matches with ids 11 and 12 on the "matches" page, which the launcher's list loads.
    feed.put("matches", "[" + match("11", "A vs B", "Live") + "," + match("12", "C vs D", "Live") + "]");
    // Port 0 lets the system pick a free port, which is read back when building feed_url.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // A length of 0 sends the body chunked, so any length can follow.
      exchange.sendResponseHeaders(200, 0);
      // "/odds/11" becomes the key "odds/11". An unknown key sends an empty body, which the loader
      // treats as a failed load.
      exchange.getResponseBody().write(feed.getOrDefault(exchange.getRequestURI().getPath().substring(1), "").getBytes());
      exchange.close();
    });
    server.start();
    // commit writes synchronously, so the URL is stored before any activity reads it.
    PreCricket_Live__CricketExpert.getInstance().getPreferences().edit()
        .putString("feed_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
  }

  @After
  public void stop() {
    if (controller != null) controller.pause();
    server.stop(0);
  }

  static String match(String id, String name, String type) {
    return "{\"MatchId\":\"" + id + "\",\"Match\":\"" + name + "\",\"MatchType\":\"" + type + "\"}";
  }

  static ActivityController<? extends Activity> launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // Finds the launcher activity through the package manager, so the test does not name it. setup
    // runs it through create, start and resume.
    return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
  }

  static void waitFor(BooleanSupplier done) throws Exception {
    // Runs up to 200 rounds of a 20 ms sleep plus 20 ms of main-looper time, about 4 s of real
    // time in all. The final assert fails if the condition never held.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) idleAfter(20);
    assertTrue(done.getAsBoolean());
  }

  static void idleAfter(long millis) throws Exception {
    // The sleep lets the loading thread run in real time, and idleFor then advances the paused
    // main looper by 20 ms. That runs the posted row updates and any delayed work that has come
    // due.
    Thread.sleep(millis);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }

  static List<String> rows(View list) {
    List<String> rows = new ArrayList<>();
    // Counts only the attached row views, each a TextView as MatchItem.Adapter makes them.
    for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) rows.add(((TextView) ((ViewGroup) list).getChildAt(i)).getText().toString());
    return rows;
  }

  static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
  }

  Intent tap(View list, int row) {
    // Aims 5 px into the row from its top edge and the list's left edge, so findChildViewUnder
    // lands on that row.
    float y = ((ViewGroup) list).getChildAt(row).getY() + 5;
    touch(list, MotionEvent.ACTION_DOWN, 5, y);
    touch(list, MotionEvent.ACTION_UP, 5, y);
    // Returns the intent of the next activity started, or null if the tap started none.
    return shadowOf(activity).getNextStartedActivity();
  }

  PreCricket_Live_MultipleMatchActivity matchList() throws Exception {
    // Stores the controller and activity in fields so that tap and stop can use them.
    return (PreCricket_Live_MultipleMatchActivity) (activity = (controller = launch()).get());
  }

  @Test
  public void launcherStartsAfterTheApplicationAndListsNothingWithoutAFeed() throws Exception {
    // With the server down, every feed request fails, so the list must stay empty.
    server.stop(0);
    View list = matchList().matchesList;
    idleAfter(1500);
    assertTrue(rows(list).isEmpty());
    PreCricket_Live__CricketExpert app = PreCricket_Live__CricketExpert.getInstance();
    // getPreferences must return the very same object as the named shared-preferences file.
    assertSame(app.getSharedPreferences("com.crick.exp..pref", Context.MODE_PRIVATE), app.getPreferences());
    List<Throwable> crashes = new ArrayList<>();
    // Installs a recording handler, reruns the application's onCreate, and then checks that
    // whatever default handler is left afterwards passes a crash on to the recorder exactly once.
    Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
    app.onCreate();
    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error());
    assertEquals(1, crashes.size());
  }

  @Test
  public void pagerPagesOnlyFromCodeIn350Milliseconds() throws Exception {
    // Checks that the pager ignores finger swipes, still moves when code sets a page, and uses 350
    // ms for every scroll whatever duration is asked for.
    ViewPager pager = new PreCricket_Live__NonSwipeableViewPager(RuntimeEnvironment.getApplication());
    pager.setAdapter(new PagerAdapter() {
      public int getCount() { return 3; }
      // The page objects are Integers with no views; the test needs only the page count and
      // current item.
      public boolean isViewFromObject(View view, Object page) { return false; }
      public Object instantiateItem(ViewGroup container, int position) { return position; }
      public void destroyItem(ViewGroup container, int position, Object page) {}
    });
    // Attaching the pager to an activity gives it a laid-out width before the touches.
    Robolectric.setupActivity(Activity.class).setContentView(pager);
    shadowOf(Looper.getMainLooper()).idle();
    // A down at x 310, then moves to 250 and 10: a leftward drag that would page forward in a
    // plain ViewPager.
    for (float x : new float[] {310, 250, 10}) touch(pager, x == 310 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 10);
    touch(pager, MotionEvent.ACTION_UP, 10, 10);
    assertEquals(0, pager.getCurrentItem());
    pager.setCurrentItem(2);
    assertEquals(2, pager.getCurrentItem());
    // mScroller is private, so reflection reads the pager's scroller to check its timing.
    Field field = ViewPager.class.getDeclaredField("mScroller");
    field.setAccessible(true);
    Scroller scroller = (Scroller) field.get(pager);
    // Asks for 5000 ms, yet the assert below expects 350.
    scroller.startScroll(0, 0, 400, 0, 5000);
    assertEquals(350, scroller.getDuration());
  }

  @Test
  public void matchListShowsThePolledFeedAndOpensMultiHomeWithTheTappedId() throws Exception {
    View list = matchList().matchesList;
    waitFor(() -> rows(list).equals(List.of("A vs B", "C vs D")));
    // Taps the second row, which is match 12.
    Intent started = tap(list, 1);
    assertEquals(PreCricket_Live__MultiHomeActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("12", started.getStringExtra("MatchId"));
    // The feed changes with no user action, so the list has to refresh on its own.
    feed.put("matches", "[" + match("13", "E vs F", "Live") + "]");
    waitFor(() -> rows(list).equals(List.of("E vs F")));
  }

  @Test
  public void swipeReloadsWhilePollingIsPaused() throws Exception {
    SwipeRefreshLayout swipe = matchList().swipeRefresh;
    View list = swipe.findViewById(R.id.recyclerMatches);
    waitFor(() -> rows(list).size() == 2);
    // Once paused, the list must stop refreshing; 1500 ms later the two old rows are still shown.
    controller.pause();
    feed.put("matches", "[" + match("13", "E vs F", "Live") + "]");
    idleAfter(1500);
    assertEquals(2, rows(list).size());
    // Set to true first so the test can later see the reload turn the spinner off.
    swipe.setRefreshing(true);
    // The swipe gesture is not simulated, so the private listener is fetched and called directly.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    waitFor(() -> rows(list).equals(List.of("E vs F")) && !swipe.isRefreshing());
  }

  View shows(int item, String... expected) throws Exception {
    // Item 0 leaves the current tab selected, so the first call checks the default tab.
    if (item != 0) ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
    ViewGroup container = activity.findViewById(R.id.main_container);
    // Waits until the container's first child exists and its rows are exactly the expected ones.
    waitFor(() -> container.getChildCount() > 0 && rows(container.getChildAt(0)).equals(List.of(expected)));
    return container.getChildAt(0);
  }

  @Test
  public void multiHomeTabsListMatchesThatOpenTheMatchScreen() throws Exception {
    feed.put("upcoming", "[" + match("21", "G vs H", "Upcoming") + "]");
    feed.put("results", "[" + match("31", "I vs J", "Result") + "]");
    // Started directly with no intent; its default tab is expected to show the matches page.
    activity = (controller = Robolectric.buildActivity(PreCricket_Live__MultiHomeActivity.class).setup()).get();
    shows(0, "A vs B", "C vs D");
    shows(R.id.navigation_upcoming, "G vs H");
    Intent started = tap(shows(R.id.navigation_result, "I vs J"), 0);
    assertEquals(PreCricket_Live_HomeActivity.class.getName(), started.getComponent().getClassName());
    // The three extras are joined into one string so a single assert covers them.
    assertEquals("31 I vs J Result", started.getStringExtra("MatchId") + " " + started.getStringExtra("Match") + " " + started.getStringExtra("MatchType"));
  }

  void matchScreen(String type) {
    // Each match page for id 11 is a one-string array naming itself, so the row shown tells which
    // page loaded.
    for (String page : new String[] {"liveline", "odds", "stats", "playingxi"}) feed.put(page + "/11", "[\"" + page + "\"]");
    // The name is padded with spaces; the live test expects the title without them.
    Intent intent = new Intent().putExtra("MatchId", "11").putExtra("Match", " A vs B ").putExtra("MatchType", type);
    activity = (controller = Robolectric.buildActivity(PreCricket_Live_HomeActivity.class, intent).setup()).get();
  }

  @Test
  public void liveMatchOpensOnItsLiveLineAndBackFinishes() throws Exception {
    matchScreen("Live");
    assertEquals("A vs B", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    shows(0, "liveline");
    shows(R.id.navigation_odds, "odds");
    shows(R.id.navigation_stats, "stats");
    ViewGroup toolbar = activity.findViewById(R.id.toolbar);
    // Clicks every ImageButton in the toolbar, which should include the navigation button, and
    // expects the activity to finish.
    for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void otherMatchHasNoHomeItemAndOpensOnPlayingXi() throws Exception {
    matchScreen("Upcoming");
    // For a non-Live type, the menu has no home item and the first tab shown is playingxi.
    assertNull(((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.navigation_home));
    shows(0, "playingxi");
  }
}
