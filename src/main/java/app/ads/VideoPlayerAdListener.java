package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;

public class VideoPlayerAdListener extends AdListener
{

    public VideoPlayerAdListener(Activity_VideoPlayer activity_videoplayer)
    {
        super();
        player = activity_videoplayer;
    }

    /**
     * On any load failure, hides the native ad layout, the ad frame and the banner text.
     */
    @Override
    public void onAdFailedToLoad(int i)
    {
        player.nativeAdLayout.setVisibility(View.GONE);
        player.googleAdFrame.setVisibility(View.GONE);
        player.nativeBannerText.setVisibility(View.GONE);
    }

    public final Activity_VideoPlayer player;
}
