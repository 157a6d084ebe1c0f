/*
 * Keeps one shared instance; the load and banner calls ignore all their arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for the ad service: no ad ever loads, so the interstitial finishes at once. */
public class AdsManager {
  public static String interstitialPrimaryId = "", interstitialSecondaryId = "";
  public static String nativeBannerPrimaryId = "", nativeBannerSecondaryId = "";
  private static final AdsManager instance = new AdsManager();

  public interface AdCallback {
    void onAdFinished();
  }

  public static AdsManager getInstance() {
    return instance;
  }

  public void loadInterstitial(Activity activity, String primaryId, String secondaryId) {}

  public void showInterstitial(Activity activity, AdCallback callback) {
    callback.onAdFinished();
  }

  public void showNativeBanner(Activity activity, ViewGroup container, String primaryId, String secondaryId) {}
}
