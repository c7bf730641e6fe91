package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.briritor.allvideostatusdownloader.activity.MainActivity;

/** The exit dialog's native ad: shown when it loads, its area hidden when it fails. */
public class ExitAdListener implements NativeAdListener {
    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.exitAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.tempBigContainer.setVisibility(View.GONE);
    }
}
