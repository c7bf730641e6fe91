/*
 * Hosts four tab pages in a ViewPager driven by a bottom navigation bar, and handles leaving
 * through an exit dialog that carries a native ad. onCreate shows an interstitial, builds the exit
 * dialog once, loads its ad when online, and wires the bar and the pager so each keeps the other's
 * selection in step. Back shows a loaded interstitial first and sets the static showExitAfterAd
 * flag, which onResume reads to open the exit dialog. Without a loaded interstitial, back opens
 * the dialog straight away.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.briritor.allvideostatusdownloader.R;

import app.ads.AdManager;
import app.ads.ExitAdListener;
import app.ads.HomeFragment;
import app.ads.MainPagerAdapter;
import app.ads.SavedFragment;
import app.ads.SettingsFragment;
import app.ads.StatusFragment;

@SuppressLint("WrongConstant")
public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public MenuItem selectedMenuItem;
    public BottomNavigationView bottomNavigation;

    public HomeFragment homeFragment;
    public StatusFragment statusFragment;
    public SavedFragment savedFragment;
    public SettingsFragment settingsFragment;

    /**
     * Exit dialog built once in onCreate, reused by every back press and dismissed in onDestroy.
     */
    public Dialog mydialog;
    public NativeAdLayout exitAdContainer;
    public FrameLayout adPlaceholder;
    public LinearLayout bannerLayout;
    public FrameLayout tempBigContainer;
    public Space spacer;
    /**
     * Assigned only when the device is online during onCreate.
     */
    public NativeAd nativeExitAd;
    public UnifiedNativeAd unifiedNativeAd;

    /**
     * Static, so it keeps its value until onResume runs after the interstitial closes. It is set
     * only by onBackPressed and cleared as soon as it is read.
     */
    public static boolean showExitAfterAd = false;

    /**
     * Rebinds the No and Yes listeners on each call. No only dismisses the dialog, while Yes
     * finishes the activity, after which onDestroy dismisses the dialog window.
     */
    public final void showExitDialog() {
        Button btn_no = (Button) mydialog.findViewById(R.id.btn_no);
        Button btn_yes = (Button) mydialog.findViewById(R.id.btn_yes);
        mydialog.show();
        btn_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                mydialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The exit dialog waits for onResume when an ad is actually shown; isLoaded is checked
        // first because an unloaded ad would never bring the activity back through onResume.
        if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
            showExitAfterAd = true;
            AdManager.showInterstitial(MainActivity.this);
        } else {
            showExitDialog();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        // Called on every creation, including a recreation after a rotation.
        AdManager.showInterstitial(MainActivity.this);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.viewpager);

        mydialog = new Dialog(this, R.style.AppTheme);
        mydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mydialog.setContentView(R.layout.dialog_exit);
        tempBigContainer = mydialog.findViewById(R.id.lytTempBig);
        spacer = mydialog.findViewById(R.id.space);
        exitAdContainer = mydialog.findViewById(R.id.native_ad_container);
        adPlaceholder = mydialog.findViewById(R.id.fl_adplaceholder);
        ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
        // The spacer is a fifth of the screen height, e.g. 1920 gives 384.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(layoutParams);
        boolean isOnline = false;

        // getActiveNetworkInfo returns null when there is no network. Any exception is logged and
        // leaves isOnline false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                isOnline = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When online, the ad area of the exit dialog is shown and a native ad is loaded with
        // ExitAdListener, which receives this activity. When offline, the area is hidden.
        if(isOnline) {
            tempBigContainer.setVisibility(View.VISIBLE);
            nativeExitAd = new NativeAd(MainActivity.this, SplashActivity.fbNativeExitAdId);
            nativeExitAd.loadAd();
            nativeExitAd.setAdListener(new ExitAdListener(MainActivity.this));
        } else {
            tempBigContainer.setVisibility(View.GONE);
        }

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                // Menu items map to pager indices 0 to 3, in the same order the fragments are
                // added below; returning true marks the tapped item as selected.
                switch (item.getItemId()) {
                    case R.id.menu_home:
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.menu_insta:
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.menu_musically:
                        viewPager.setCurrentItem(2);
                        break;

                    case R.id.menu_source:
                        viewPager.setCurrentItem(3);
                        break;

                }

                return true;
            }
        });

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // On the first page change no item has been remembered yet, so item 0, which the
                // bar checks by default, is unchecked instead. The new page's item is then checked
                // and remembered, which keeps swipes in step with the bar.
                if (selectedMenuItem != null) {
                    selectedMenuItem.setChecked(false);
                } else {
                    bottomNavigation.getMenu().getItem(0).setChecked(false);
                }

                bottomNavigation.getMenu().getItem(i).setChecked(true);
                selectedMenuItem = bottomNavigation.getMenu().getItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        };
        // register the page change listener
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The order of fragments added here defines the page indices used by the navigation switch
        // above.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

        // add fragments
        homeFragment = new HomeFragment();
        statusFragment = new StatusFragment();
        savedFragment = new SavedFragment();
        settingsFragment = new SettingsFragment();

        adapter.fragments.add(homeFragment);
        adapter.fragments.add(statusFragment);
        adapter.fragments.add(savedFragment);
        adapter.fragments.add(settingsFragment);

        viewPager.setAdapter(adapter);




    }

    @Override
    public void onDestroy() {
        // The exit dialog's window goes with the activity, whether Yes finished it or it rotates.
        mydialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so a later resume does not reopen the
        // dialog.
        if (showExitAfterAd) {
            showExitAfterAd = false;
            showExitDialog();
        }
    }
}
