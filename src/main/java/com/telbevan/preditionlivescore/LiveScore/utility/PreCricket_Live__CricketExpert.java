/*
 * Application subclass that exposes itself through a static getter and holds one private
 * SharedPreferences file for the app. In onCreate it installs a crash handler that runs a static
 * hook and then passes control to the handler that was installed before it.
 */
package com.telbevan.preditionlivescore.LiveScore.utility;

import android.app.Application;
import android.content.SharedPreferences;

public class PreCricket_Live__CricketExpert extends Application {
  /**
   * Stays null until onCreate has run.
   */
  public static PreCricket_Live__CricketExpert instance = null;
  public static synchronized PreCricket_Live__CricketExpert getInstance() {
    return instance;
  }

  public SharedPreferences preferences;

  public SharedPreferences getPreferences() {
    return preferences;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set for every thread without its own handler; hands on to the platform's default.
    final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(
        new Thread.UncaughtExceptionHandler() {
          @Override
          public void uncaughtException(Thread thread, Throwable throwable) {
            PreCricket_Live__CricketExpert.handleUncaughtException(thread, throwable);
            // Passing on to the earlier handler keeps the platform's normal crash handling after
            // the hook runs.
            defaultHandler.uncaughtException(thread, throwable);
          }
        });
    instance = this;
    // MODE_PRIVATE limits this file to this app.
    preferences = this.getApplicationContext().getSharedPreferences("com.crick.exp..pref", MODE_PRIVATE);
  }

  public static void handleUncaughtException(Thread thread, Throwable throwable) {
  }
}
