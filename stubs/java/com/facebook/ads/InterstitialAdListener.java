// Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: only the
// members this app calls. Ads answer "no fill" unless a test turns on AdSettings.setTestMode.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
