/*
 * Full-screen viewer that pages through the shared StatusData.images list in a ViewPager, starting
 * at the position passed in the intent. It shows a one-based current counter and the list's total.
 * When the network is available it loads a native banner ad using the ID held statically by
 * SplashActivity. The "atype" extra decides whether the download button is shown.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.utils.App;

import app.ads.AppConstants;
import app.ads.NativeBannerAdListener;
import shared.StatusData;
import app.ads.VideoStatusPagerAdapter;

public class Wp_image_Activity extends AppCompatActivity {
    /**
     * Both start empty and are replaced by the "atype" and "type" intent extras in onCreate.
     */
    public String adType = "";
    public String type = "";
    public int currentPosition;
    public FrameLayout googleFrameLayout;
    public NativeAdLayout facebookBannerLayout;
    public TextView facebookBannerText;
    public ImageView mainImage;
    public ImageView downloadButton;
    public ImageView shareButton;
    public ViewPager viewPager;
    public TextView countText;
    public TextView totalText;
    public VideoStatusPagerAdapter pagerAdapter;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        facebookBannerLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = (TextView) findViewById(R.id.text_view_facebook_native_banner);
        googleFrameLayout = (FrameLayout) findViewById(R.id.frame_layout_google);
        // Online, the Google frame and the banner layout are hidden and the placeholder text is
        // shown while the banner loads; the listener gets this activity and the ad. Offline, all
        // three views are hidden and no ad is requested.
        if (App.isNetworkAvailable(App.getInstance())) {
            googleFrameLayout.setVisibility(View.GONE);
            facebookBannerLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
            // The ID is the remote fb_native_banner value if the splash fetch succeeded, otherwise
            // the initial value.
            NativeBannerAd nativeBannerAd = new NativeBannerAd(App.getInstance(), SplashActivity.nativeBannerAdId1);
            nativeBannerAd.setAdListener(new NativeBannerAdListener(this, nativeBannerAd));
            nativeBannerAd.loadAd();
        } else {
            googleFrameLayout.setVisibility(View.GONE);
            facebookBannerLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.GONE);
        }
        mainImage = (ImageView) findViewById(R.id.imageView);
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        shareButton = (ImageView) findViewById(R.id.img_btn_share);
        downloadButton = (ImageView) findViewById(R.id.img_btn_download);
        countText = (TextView) findViewById(R.id.txt_count);
        totalText = (TextView) findViewById(R.id.txt_total);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; the "positionnn" key must match the one used
            // by the sender.
            currentPosition = intent.getIntExtra("positionnn", 0);
            intent.getStringExtra("image");
            type = intent.getStringExtra("type");
            adType = intent.getStringExtra("atype");
        }
        // The adapter pages over the shared static list itself, and the total shown is that list's
        // size when this screen is created.
        VideoStatusPagerAdapter videoStatusPagerAdapter = new VideoStatusPagerAdapter(this, StatusData.images);
        pagerAdapter = videoStatusPagerAdapter;
        viewPager.setAdapter(videoStatusPagerAdapter);
        totalText.setText(new StringBuilder("")
                .append(StatusData.images.size()).toString());
        // The counter is one-based: opening at index 2 shows "3".
        countText.setText(new StringBuilder("")
                .append(currentPosition + 1).toString());
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe the field holds the one-based value, not the zero-based index from
                // the intent. Selecting index 3 stores 4 and shows "4".
                Wp_image_Activity.this.currentPosition = position + 1;
                countText.setText(new StringBuilder("")
                        .append(currentPosition).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (type.equals("0")) {
            String str = AppConstants.typeZeroPath;
        } else if (type.equals("1")) {
            String str2 = AppConstants.typeOnePath;
        } else if (type.equals("2")) {
            String str3 = AppConstants.typeTwoPath;
        }
        // "0" hides the download button and "1" shows it; any other value leaves the layout's own
        // visibility.
        if (adType.equals("0")) {
            downloadButton.setVisibility(View.GONE);
        } else if (adType.equals("1")) {
            downloadButton.setVisibility(View.VISIBLE);
        }
    }
}
