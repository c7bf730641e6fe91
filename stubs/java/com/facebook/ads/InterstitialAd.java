// Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: only the
// members this app calls. Ads answer "no fill" unless a test turns on AdSettings.setTestMode.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is displayed and, as no real one covers the screen, dismissed at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialDisplayed(this);
            interstitialListener.onInterstitialDismissed(this);
        }
    }
}
