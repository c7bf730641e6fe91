/*
 * Shows the splash screen and, five seconds after creation, opens MainActivity, first asking for
 * storage write permission where the platform requires it. Meanwhile it fetches remote
 * configuration with a zero minimum interval, activates it, and copies ad unit IDs from it into
 * static fields that later screens read. onCreate builds a task chain (read the fetched cache,
 * fetch if needed, then a success step) and queues a main-thread completion listener on it. The
 * listener is also registered with a stop callback kept by a headless lifecycle fragment.
 * onRequestPermissionsResult and onDestroy handle the two ways the delayed start can end.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.InterstitialAd;
import com.briritor.allvideostatusdownloader.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.Checks;
import shared.ActivateListener;
import shared.AdPreloader;
import shared.AppInstance;
import shared.CompleteListener;
import shared.CompleteListenerEntry;
import shared.ConfigCache;
import shared.ConfigContainer;
import shared.ConfigSettingsTask;
import shared.FetchHandler;
import shared.FetchSuccessContinuation;
import shared.InterstitialListener;
import shared.LifecycleFragment;
import shared.PlatformLifecycleFragment;
import shared.RemoteConfig;
import shared.RemoteConfigComponent;
import shared.RemoteConfigSettings;
import shared.ResultTask;
import shared.SplashSetup;
import shared.SupportLifecycleFragment;
import shared.TaskExecutors;
import shared.TaskImpl;
import shared.TaskUtils;

public class SplashActivity extends Activity {
    /**
     * Dialog built in onCreate from load_ads_dialog; it cannot be dismissed with back.
     */
    public Dialog adLoadingDialog;
    public RemoteConfig remoteConfig;
    public TextView textView;
    public ProgressBar progressBar;
    /**
     * Set to true only inside a successful fetch completion, including when nothing new was
     * activated; it stays false if the fetch fails.
     */
    public boolean isConfigFetch;
    /**
     * Static, so it keeps its value after this activity ends; it holds the default display's
     * height in pixels, recorded in onCreate.
     */
    public static int screenHeight;
    /** Holds the delayed start of MainActivity, so onDestroy can drop it. */
    public Handler handler;
    /**
     * These ad unit IDs stay at their initial values until a fetch succeeds, when each is replaced
     * by the remote string under its key (google_interstitial, fb_banner and so on). Other screens
     * read them statically, for example Wp_image_Activity reads nativeBannerAdId1.
     */
    public static String googleInterstitialAdId = "ca-app-pub-3940256099942544/1033173712--";
    public static String googleNativeAdId = "ca-app-pub-3940256099942544/2247696110--";
    public static String nativeExitAdId = "ca-app-pub-3940256099942544/2247696110--";
    public static String nativeBannerAdId = "ca-app-pub-3940256099942544/2247696110--";
    public static String bannerAdId = "ca-app-pub-3940256099942544/6300978111--";
    public static String fbInterstitialAdId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String nativeAdId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String fbNativeExitAdId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String nativeBannerAdId1 = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String bannerAdId1 = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID--";

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so the
     * delayed runnable runs on that thread.
     */
    public SplashActivity() {
        handler = new Handler();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The runnable fires once, 5000 ms after onCreate, whether or not the configuration fetch
        // has finished.
        handler.postDelayed(new Runnable() {

            public void run() {
                // The status and saved pages read external storage: without the permission, it is
                // asked for first, and the answer (request 1) decides.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    return;
                }
                // Calling finish after the start takes the splash off the back stack, so back from
                // MainActivity does not return here.
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, 5000L);
        SplashSetup.apply(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        SplashActivity.screenHeight = displayMetrics.heightPixels;
        adLoadingDialog = new Dialog(SplashActivity.this);
        // The no-title feature must be requested before setContentView, or the platform throws.
        adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adLoadingDialog.setContentView(R.layout.load_ads_dialog);
        textView = (TextView) findViewById(R.id.txt_title);
        progressBar = (ProgressBar) adLoadingDialog.findViewById(R.id.donut_progress);
        adLoadingDialog.setCancelable(false);
        textView.setText(AppConstants.title);
        // The instance is checked as not deleted before its components are read for the default
        // RemoteConfig.
        AppInstance firebaseRemoteConfig = AppInstance.getInstance();
        firebaseRemoteConfig.checkNotDeleted();
        remoteConfig = firebaseRemoteConfig.components.get(RemoteConfigComponent.class).getDefault();
        RemoteConfigSettings.Builder firebaseRemoteConfigSettingBuilder = new RemoteConfigSettings.Builder();
        // A zero minimum interval lets every launch fetch rather than reuse a recent result.
        firebaseRemoteConfigSettingBuilder.minimumFetchIntervalInSeconds = 0;
        RemoteConfigSettings firebaseRemoteConfigSetting = new RemoteConfigSettings(firebaseRemoteConfigSettingBuilder, null);
        RemoteConfig firebase = remoteConfig;
        TaskUtils.call(firebase.executor, new ConfigSettingsTask(firebase, firebaseRemoteConfigSetting));
        FetchHandler fetchConfig = firebase.fetchHandler;
        // The effective interval comes from stored metadata, with the handler's default constant
        // when nothing is stored. Developer mode forces it to 0: with developer mode on the
        // interval is 0, and with it off the stored value is used.
        long fetchInterval = fetchConfig.metadata.preferences.getLong("minimum_fetch_interval_in_seconds",
                FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        boolean isDevelopment = fetchConfig.metadata.preferences.getBoolean("is_developer_mode_enabled", false);
        long fetchInterval1 = isDevelopment ? 0 : fetchInterval;
        // The fetch step runs on the fetch handler's executor and gets the interval and the
        // cached-read task. FetchSuccessContinuation runs only when that step succeeds.
        ResultTask fetchTask = fetchConfig.fetchedCache.get()
                .continueWithTask(fetchConfig.executor,
                        cachedTask -> FetchHandler.fetchIfNeeded(fetchConfig, fetchInterval1, cachedTask))
                .onSuccessTask(FetchSuccessContinuation.INSTANCE);
        CompleteListener<Void> onFetchConfig = new CompleteListener<Void>() {

            // Delivered on the main thread. A failed task skips everything, so the initial ad IDs
            // remain and no ads are preloaded, but the delayed start still runs.
            public void onComplete(ResultTask<Void> task) {
                if (task.isSuccessful()) {
                    RemoteConfig config = SplashActivity.this.remoteConfig;
                    ConfigContainer fetchedContainer = config.fetchedCache.getBlocking();
                    // The fetched container is copied to the activated cache only when nothing is
                    // activated yet or the fetch times differ, so the same fetch is never
                    // activated twice.
                    if (fetchedContainer != null) {
                        ConfigContainer activatedContainer = config.activatedCache.getBlocking();
                        if (activatedContainer == null || !fetchedContainer.fetchTime.equals(activatedContainer.fetchTime)) {
                            ConfigCache activatedCache = config.activatedCache;
                            // The cached task is replaced under the cache's lock so concurrent
                            // readers see either the old task or the new one. put with false then
                            // stores the container, and ActivateListener runs on success.
                            synchronized (activatedCache) {
                                activatedCache.cachedTask = TaskUtils.forResult(fetchedContainer);
                            }
                            activatedCache.put(fetchedContainer, false).addOnSuccessListener(config.executor, new ActivateListener(config));
                        }
                    }
                    isConfigFetch = true;
                    if (1 == 1) {
                        googleInterstitialAdId = "" + remoteConfig.getString("google_interstitial");
                        remoteConfig.getString("google_interstitial");
                        googleNativeAdId = "" + remoteConfig.getString("google_native");
                        remoteConfig.getString("google_native");
                        nativeExitAdId = "" + remoteConfig.getString("google_native_exit");
                        remoteConfig.getString("google_native_exit");
                        nativeBannerAdId = "" + remoteConfig.getString("google_native_banner");
                        remoteConfig.getString("google_native_banner");
                        bannerAdId = "" + remoteConfig.getString("google_banner");
                        remoteConfig.getString("google_banner");
                        fbInterstitialAdId = "" + remoteConfig.getString("fb_interstitial");
                        remoteConfig.getString("fb_interstitial");
                        nativeAdId = "" + remoteConfig.getString("fb_native");
                        remoteConfig.getString("fb_native");
                        fbNativeExitAdId = "" + remoteConfig.getString("fb_native_exit");
                        remoteConfig.getString("fb_native_exit");
                        nativeBannerAdId1 = "" + remoteConfig.getString("fb_native_banner");
                        remoteConfig.getString("fb_native_banner");
                        bannerAdId1 = "" + remoteConfig.getString("fb_banner");
                        remoteConfig.getString("fb_banner");
                        // The interstitial is created with the just-fetched fb_interstitial ID.
                        // The listener is attached before loadAd so that load events reach it. The
                        // ad is kept in the shared static AdManager.interstitialAd.
                        AdPreloader.preload(SplashActivity.this);
                        AdManager.interstitialAd = new InterstitialAd(SplashActivity.this, fbInterstitialAdId);
                        AdManager.interstitialAd.setAdListener(new InterstitialListener());
                        AdManager.interstitialAd.loadAd();
                    }
                }
            }
        };
        // The listener is added straight to the task's queue, which needs the TaskImpl cast. The
        // executor is null-checked first so a bad entry is never queued.
        TaskImpl profile = (TaskImpl) fetchTask;
        Executor executor = TaskExecutors.MAIN_THREAD;
        Checks.checkNotNull(executor);
        CompleteListenerEntry listenerEntry = new CompleteListenerEntry<>(executor, onFetchConfig);
        profile.listenerQueue.add(listenerEntry);
        Checks.checkNotNull(this, "Activity must not be null");
        // Tie the listener to this activity's lifecycle through a headless fragment
        LifecycleFragment lifecycleFragment;
        if ((Object) this instanceof FragmentActivity) {
            FragmentActivity supportActivity = (FragmentActivity) (Object) this;
            WeakReference<SupportLifecycleFragment> reference = SupportLifecycleFragment.fragmentsByActivity.get(supportActivity);
            // The lookup order is the weak per-activity map, then a fragment already attached
            // under the tag, then a new fragment if none exists or the found one is being removed.
            // The result is put back in the map so later calls reuse it.
            if (reference == null || (lifecycleFragment = reference.get()) == null) {
                SupportLifecycleFragment supportFragment;
                try {
                    supportFragment = (SupportLifecycleFragment) supportActivity.getSupportFragmentManager()
                            .findFragmentByTag("SupportLifecycleFragmentImpl");
                    lifecycleFragment = supportFragment;
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                            e);
                }
                if (lifecycleFragment == null || supportFragment.isRemoving()) {
                    supportFragment = new SupportLifecycleFragment();
                    lifecycleFragment = supportFragment;
                    FragmentManager fragmentManager = supportActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(supportFragment, "SupportLifecycleFragmentImpl");
                    // commitAllowingStateLoss lets the headless fragment be added even after the
                    // activity's state has been saved, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }
                SupportLifecycleFragment.fragmentsByActivity.put(supportActivity, new WeakReference<>(supportFragment));
            }
        } else {
            WeakReference<PlatformLifecycleFragment> reference = PlatformLifecycleFragment.fragmentsByActivity.get(this);
            if (reference == null || (lifecycleFragment = reference.get()) == null) {
                PlatformLifecycleFragment platformFragment;
                try {
                    platformFragment = (PlatformLifecycleFragment) getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl",
                            e);
                }
                if (platformFragment == null || platformFragment.isRemoving()) {
                    platformFragment = new PlatformLifecycleFragment();
                    getFragmentManager().beginTransaction().add(platformFragment, "LifecycleFragmentImpl").commitAllowingStateLoss();
                }
                lifecycleFragment = platformFragment;
                PlatformLifecycleFragment.fragmentsByActivity.put(this, new WeakReference<>(platformFragment));
            }
        }
        // An existing callback registered under TaskOnStopCallback is reused; otherwise a new one
        // is built on the fragment.
        TaskImpl.StopCallback stopCallback = lifecycleFragment.getCallbackOrNull("TaskOnStopCallback", TaskImpl.StopCallback.class);
        if (stopCallback == null) {
            stopCallback = new TaskImpl.StopCallback(lifecycleFragment);
        }
        synchronized (stopCallback.listeners) {
            // The entry is held weakly and added under the list's lock, so the callback does not
            // keep the listener alive on its own.
            stopCallback.listeners.add(new WeakReference(listenerEntry));
        }
        // If the task completed before the listener was queued, this delivers the result now
        // instead of never.
        profile.flushIfComplete();
    }

    @Override
    public void onDestroy() {
        // A splash left with back before the five seconds opens no main screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1 with its first result granted (0) opens MainActivity. A denial (for
        // example -1), or an empty results array from an interrupted request, only finishes the
        // splash.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        finish();
    }
}
