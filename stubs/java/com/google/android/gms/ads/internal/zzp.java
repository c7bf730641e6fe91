// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here:
// only the members this app calls; no ad ever loads.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.ads.ObjectWrapper;

/** The SDK's singletons; zzle() is its open-measurement client. */
public final class zzp {
    private static final Measurement MEASUREMENT = new Measurement();

    public static Measurement zzle() {
        return MEASUREMENT;
    }

    /** Open measurement: nothing is measured here. It is initialized only when a test says so. */
    public static final class Measurement {
        public boolean initialized;

        public boolean isInitialized(Context context) {
            return initialized;
        }

        public ObjectWrapper createSession(String version, WebView webView, String customReferenceData,
                                           String sessionType, String videoEventsOwner, String partner) {
            return new ObjectWrapper(webView);
        }

        public void registerAdView(ObjectWrapper session, View view) {
        }

        public void startTracking(ObjectWrapper session) {
        }
    }
}
