/*
 * Deferred task that passes a delegate to a publisher ad view and, if the view accepts it, reports
 * the loaded view to the handler's listener.
 */
package app.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public final class PublisherViewLoadRunnable implements Runnable {
    public final PublisherAdLoadHandler handler;
    public final PublisherAdView adView;
    public final AdManagerDelegate delegate;

    public PublisherViewLoadRunnable(PublisherAdLoadHandler handler, PublisherAdView adView, AdManagerDelegate delegate) {
        this.handler = handler;
        this.adView = adView;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // A false result ends the task with no callback.
        if (this.adView.zza(this.delegate)) {
            this.handler.listener.onPublisherAdViewLoaded(this.adView);
        }
    }
}
