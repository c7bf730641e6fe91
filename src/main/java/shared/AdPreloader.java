package shared;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/** Readies the ad SDK with the fetched ids before the home screen asks it for ads. */
public final class AdPreloader {
    public static void preload(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
