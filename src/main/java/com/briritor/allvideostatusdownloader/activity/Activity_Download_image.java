/*
 * Shows the images in MediaRepository.items as a swipeable pager, opened at the index passed in
 * the intent, with a counter of the current page over the total. When a network is available, it
 * loads a native banner ad and shows the banner's text view; otherwise all ad views stay hidden.
 * The intent's "atype" extra decides whether the download button is shown. The adapter is attached
 * and refreshed before the start page is selected, so the pager has pages to move to.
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

import java.util.ArrayList;

import app.ads.AppConstants;
import app.ads.ImagePagerAdapter;
import app.ads.MediaRepository;
import app.ads.NativeBannerAdListener;

/**
 * Holds the pager, its adapter and the counter views. position starts as the zero-based start
 * index and later holds the one-based number shown in the counter.
 */
public class Activity_Download_image extends AppCompatActivity {
    public String actionType = "";
    public ImagePagerAdapter adapter;
    public int position;
    public ViewPager viewPager;
    public NativeAdLayout nativeBannerAdLayout;
    public TextView nativeBannerText;
    public FrameLayout googleAdFrame;
    public String mediaType = "";
    public ImageView mainImage, downloadButton, shareButton;
    public TextView textCount, totalText;
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        nativeBannerAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        nativeBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);

        // Both branches hide the Google frame and the ad layout. Only the online branch shows the
        // banner text, hands the ad and this activity to NativeBannerAdListener, and starts the
        // load.
        if (App.isNetworkAvailable(App.getInstance())) {
            googleAdFrame.setVisibility(View.GONE);
            nativeBannerAdLayout.setVisibility(View.GONE);
            nativeBannerText.setVisibility(View.VISIBLE);
            NativeBannerAd nativeBannerAd = new NativeBannerAd(App.getInstance(), SplashActivity.nativeBannerAdId1);
            NativeBannerAdListener nativeBannerAdListener = new NativeBannerAdListener(this, nativeBannerAd);
            nativeBannerAd.setAdListener(nativeBannerAdListener);
            nativeBannerAd.loadAd();
        } else {
            googleAdFrame.setVisibility(View.GONE);
            nativeBannerAdLayout.setVisibility(View.GONE);
            nativeBannerText.setVisibility(View.GONE);
        }

        this.mainImage = (ImageView) findViewById(R.id.imageView);
        this.viewPager = findViewById(R.id.vpPager);
        this.downloadButton = findViewById(R.id.img_btn_download);
        this.shareButton = findViewById(R.id.img_btn_share);
        this.textCount = findViewById(R.id.txt_count);
        this.totalText = findViewById(R.id.txt_total);
        ArrayList<String> imagesFiles = new ArrayList<>();
        Intent getIntent = getIntent();
        if (getIntent != null) {
            // A missing extra opens the pager at index 0.
            this.position = getIntent.getIntExtra("positionnn", 0);
            getIntent.getStringExtra("image");
            this.mediaType = getIntent.getStringExtra("type");
            this.actionType = getIntent.getStringExtra("atype");
        }
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, MediaRepository.items);
        this.adapter = imagePagerAdapter;
        this.viewPager.setAdapter(imagePagerAdapter);
        this.adapter.refresh();
        this.viewPager.setCurrentItem(this.position);
        // The counter is one-based: opening at index 2 of 7 items shows 3 over 7.
        this.totalText.setText("" + MediaRepository.items.size());
        this.textCount.setText("" + (this.position + 1));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                // Converts the zero-based page index to the counter value, so page 0 shows 1. From
                // here on the field holds that one-based number, not the pager index.
                Activity_Download_image.this.position = i + 1;
                Activity_Download_image.this.textCount.setText("" + Activity_Download_image.this.position);
            }

            public void onPageScrollStateChanged(int i) {
            }
        });
        if (this.mediaType.equals("0")) {
            String filePath = AppConstants.typeZeroPath;
        } else if (this.mediaType.equals("1")) {
            String filePath2 = AppConstants.typeOnePath;
        } else if (this.mediaType.equals("2")) {
            String filePath3 = AppConstants.typeTwoPath;
        }
        // "0" hides the download button and "1" shows it. Any
        // other value leaves the layout's default visibility.
        if (this.actionType.equals("0")) {
            this.downloadButton.setVisibility(View.GONE);
        } else if (this.actionType.equals("1")) {
            this.downloadButton.setVisibility(View.VISIBLE);
        }

    }
}
