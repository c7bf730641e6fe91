package app.ads;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

/**
 * The interstitial that the splash screen loads, and the page-change counter that every player
 * screen shares.
 */
public final class AdManager {
    public static InterstitialAd interstitialAd;
    public static int interstitialCounter = 0;

    /** Shows the interstitial when one is loaded; otherwise nothing happens. */
    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
