/*
 * Reacts only to dismissal, loading a fresh ad into AdManager.interstitialAd so one is ready for
 * the next show; display, load and error events do nothing.
 */
package shared;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.ads.AdManager;

/** Loads the next interstitial once the shown one is closed. */
public class InterstitialListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdManager.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }
}
