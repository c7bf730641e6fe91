// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members this app calls; no ad ever loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.AdManagerDelegate;

public class PublisherAdView extends FrameLayout {
    private AdManagerDelegate delegate;

    public PublisherAdView(Context context) {
        super(context);
    }

    /** Takes the delegate when it is one and the view has none yet. */
    public boolean zza(AdManagerDelegate delegate) {
        if (delegate == null || this.delegate != null) {
            return false;
        }
        this.delegate = delegate;
        return true;
    }
}
