// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members this app calls; no ad ever loads.
package com.google.android.gms.ads.internal;

import android.content.Context;

import app.ads.SdkVersionInfo;

/** The ad service of the SDK, for one context and SDK version. */
public class zza implements app.ads.AdService {
    public final Context context;
    public final SdkVersionInfo versionInfo;

    public zza(Context context, SdkVersionInfo versionInfo, Object unused) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
