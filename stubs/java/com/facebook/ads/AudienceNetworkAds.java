// Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: only the
// members this app calls. Ads answer "no fill" unless a test turns on AdSettings.setTestMode.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
