// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members this app calls; no ad ever loads.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
