package app.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/** Hands loaded publisher ad views to the app's listener. */
public class PublisherAdLoadHandler {
    public final Listener listener;

    public PublisherAdLoadHandler(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onPublisherAdViewLoaded(PublisherAdView adView);
    }
}
