package app.ads;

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
     * On any load failure, hides the native ad layout, the ad frame and the banner text (8 is
     * View.GONE).
     */
    @Override
    public void onAdFailedToLoad(int i)
    {
        player.nativeAdLayout.setVisibility(8);
        player.googleAdFrame.setVisibility(8);
        player.nativeBannerText.setVisibility(8);
    }

    public final Activity_VideoPlayer player;
}
