package app.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.briritor.allvideostatusdownloader.R;

/**
 * Native banner of the detail screens, which share the ad view ids: a loaded ad takes the place of
 * the text banner, a failed one hides the whole ad area.
 */
public class NativeBannerAdListener implements NativeAdListener {
    public final Activity activity;
    public final NativeBannerAd nativeBannerAd;

    public NativeBannerAdListener(Activity activity, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad != nativeBannerAd) {
            return;
        }
        activity.findViewById(R.id.native_banner_ad_layout_facebook).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.text_view_facebook_native_banner).setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.findViewById(R.id.native_banner_ad_layout_facebook).setVisibility(View.GONE);
        activity.findViewById(R.id.text_view_facebook_native_banner).setVisibility(View.GONE);
        activity.findViewById(R.id.frame_layout_google).setVisibility(View.GONE);
    }
}
