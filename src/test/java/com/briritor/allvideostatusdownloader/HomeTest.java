/*
 * Robolectric tests of the start and home screens. They cover SplashActivity's ad-id fetch, its
 * permission flow and its five-second hand-off to MainActivity. They also cover the remote config
 * fetch interval, bottom navigation and pager sync, and the exit dialog with or without an
 * interstitial. The rest check the exit ad area, how status and saved files open their viewers,
 * and the settings rows. Before each test, Wait.server() runs and the static ad id and
 * interstitial are reset; afterwards, ad test mode is switched off. home() and page() build the
 * activity and wait for a pager page to show the expected number of files.
 */
package com.briritor.allvideostatusdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.allvideostatusdownloader.activity.Activity_Download_image;
import com.briritor.allvideostatusdownloader.activity.Activity_Download_video;
import com.briritor.allvideostatusdownloader.activity.MainActivity;
import com.briritor.allvideostatusdownloader.activity.SplashActivity;
import com.briritor.allvideostatusdownloader.activity.Wp_image_Activity;
import com.briritor.allvideostatusdownloader.activity.wp_video_Activity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.MediaRepository;
import app.ads.StatusFragment;
import shared.AppInstance;
import shared.ConfigContainer;
import shared.FetchHandler;
import shared.RemoteConfig;
import shared.RemoteConfigComponent;
import shared.StatusData;
import shared.TaskUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Granting or denying this permission steers which branch the splash takes.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void server() throws Exception {
        Wait.server();
        // Static ad state survives between tests. Resetting it lets the stop test check that the
        // id stayed "default", and lets the splash test prove that the interstitial was created.
        SplashActivity.fbInterstitialAdId = "default";
        AdManager.interstitialAd = null;
    }

    @After
    public void noAds() {
        // Left on, test mode would make ads in later tests load, as
        // exitAdAreaShowsALoadedAdAndHidesOnFailureOrOffline shows.
        AdSettings.setTestMode(false);
    }

    private RemoteConfig config() {
        // The default RemoteConfig from the AppInstance component registry; tests read its values
        // and reach its fetchHandler and metadata.
        return AppInstance.getInstance().components.get(RemoteConfigComponent.class).getDefault();
    }

    @Test
    public void splashFetchesTheAdIdsLoadsTheInterstitialAndOpensHomeAfterFiveSeconds() {
        // The permission is granted up front, so the splash skips the request and goes straight to
        // the fetch and the timer.
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(AppConstants.title, splash.textView.getText().toString());
        assertTrue(SplashActivity.screenHeight > 0);
        // The ad ids below are only checked once the fetch flag is set. The splash field and the
        // config value must then agree.
        Wait.until(() -> splash.isConfigFetch);
        assertEquals("IMG_16_9_APP_INSTALL#stub_native_banner", SplashActivity.nativeBannerAdId1);
        assertEquals("ca-app-pub-3940256099942544/1033173712", SplashActivity.googleInterstitialAdId);
        assertEquals("IMG_16_9_APP_INSTALL#stub_native_banner", config().getString("fb_native_banner"));
        assertNotNull(AdManager.interstitialAd);
        // Nothing may start before the five seconds are up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This advances the main looper's clock by five seconds, which runs the delayed start of
        // MainActivity.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForStorageFirstAndTheAnswerDecides() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Without the permission, the splash is expected to have requested it with request code 1
        // by the time five seconds have passed. Robolectric records that request as a started
        // activity with the REQUEST_PERMISSIONS action.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // 0 is PERMISSION_GRANTED, so home opens.
        splash.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{0});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A fresh splash is used for the denied branch; -1, PERMISSION_DENIED, must finish it
        // without starting anything.
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        denied.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{-1});
        assertNull(shadowOf(denied).getNextStartedActivity());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void aStoppedSplashDropsItsFetchListener() throws Exception {
        android.content.SharedPreferences metadata = config().fetchHandler.metadata.preferences;
        // With the stored last fetch time cleared, the appearance of that key below marks that a
        // fetch has completed.
        metadata.edit().clear().commit();
        // The activity is only created and started, then stopped before the fetch returns. The
        // sleep and idle give any late callback its chance to run, but the flag must stay false
        // and the id must keep its "default".
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start();
        controller.stop();
        Wait.until(() -> metadata.contains("last_fetch_time_in_millis"));
        Thread.sleep(200);
        Wait.idle();
        assertFalse(controller.get().isConfigFetch);
        assertEquals("default", SplashActivity.fbInterstitialAdId);
    }

    @Test
    public void fetchHappensOnlyOnceTheIntervalHasPassed() throws Exception {
        FetchHandler handler = config().fetchHandler;
        ConfigContainer cached = new ConfigContainer(new org.json.JSONObject().put("fb_native", "cached"), new java.util.Date());
        // With the last fetch time set to now, the 3600-second interval has not passed, so the
        // cached container itself comes back. With an interval of 0, a real fetch runs, and its
        // result is the container later read from fetchedCache.
        handler.metadata.preferences.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).commit();
        assertSame(cached, FetchHandler.fetchIfNeeded(handler, 3600, TaskUtils.forResult(cached)).getResult());
        ConfigContainer fetched = FetchHandler.fetchIfNeeded(handler, 0, TaskUtils.forResult(cached)).getResult();
        assertEquals("IMG_16_9_APP_INSTALL#stub_native", fetched.configs.getString("fb_native"));
        assertSame(fetched, handler.fetchedCache.getBlocking());
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager, its pages and the asynchronous loads settle before a test
        // inspects them.
        Wait.idle();
        return main;
    }

    @Test
    public void bottomNavigationAndPagerFollowEachOther() {
        MainActivity main = home();
        // Navigation and pager must stay in step both ways: the menu item selects page 2, and page
        // 3 checks menu item 3.
        main.bottomNavigation.setSelectedItemId(R.id.menu_musically);
        assertEquals(2, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(3);
        assertTrue(main.bottomNavigation.getMenu().getItem(3).isChecked());
        assertEquals(4, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsCloseOrStay() {
        MainActivity main = home();
        main.onBackPressed();
        assertTrue(main.mydialog.isShowing());
        // "No" closes the dialog and keeps the activity; on the next back press, "yes" finishes
        // it.
        main.mydialog.findViewById(R.id.btn_no).performClick();
        assertFalse(main.mydialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.mydialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithALoadedInterstitialShowsItAndTheDialogOnReturn() {
        // In test mode the interstitial fills. Back then shows the ad instead of the dialog, which
        // uses the ad up so that isLoaded turns false. The dialog appears only when the activity
        // resumes, as after returning from the ad.
        AdSettings.setTestMode(true);
        AdManager.interstitialAd = new InterstitialAd(app, "id");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdManager.interstitialAd.loadAd();
        Wait.idle();
        controller.get().onBackPressed();
        assertFalse(AdManager.interstitialAd.isLoaded());
        assertFalse(controller.get().mydialog.isShowing());
        controller.pause().resume();
        assertTrue(controller.get().mydialog.isShowing());
    }

    @Test
    public void exitAdAreaShowsALoadedAdAndHidesOnFailureOrOffline() {
        // Without test mode no ad fills and the area is hidden; with it, the area is shown; once
        // offline, it is hidden again.
        assertEquals(View.GONE, home().tempBigContainer.getVisibility());
        AdSettings.setTestMode(true);
        MainActivity filled = home();
        assertEquals(View.VISIBLE, filled.tempBigContainer.getVisibility());
        assertEquals(View.VISIBLE, filled.exitAdContainer.getVisibility());
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().tempBigContainer.getVisibility());
    }

    private static RecyclerView page(MainActivity main, int item, int files) {
        // The page's FileListFragment is taken from the adapter's fragments list, and the wait
        // holds until its list shows exactly the expected number of files.
        main.viewPager.setCurrentItem(item);
        Wait.idle();
        RecyclerView list = ((app.ads.FileListFragment) ((app.ads.MainPagerAdapter) main.viewPager.getAdapter()).fragments.get(item)).list;
        Wait.until(() -> list.getChildCount() == files);
        return list;
    }

    private static View tile(RecyclerView list, String name) {
        return Wait.pageWith(list, R.id.video_title, name);
    }

    @Test
    public void statusPageOpensImagesAndVideosOfTheStatusFolders() throws Exception {
        // The status folders are emptied first, so page 1 shows just these two files: an image in
        // folder 1 and a video in folder 0.
        Wait.empty(StatusFragment.STATUS_FOLDERS);
        Wait.file(StatusFragment.STATUS_FOLDERS[1], "status.jpg", new byte[]{1});
        Wait.file(StatusFragment.STATUS_FOLDERS[0], "status.mp4", Wait.clip());
        MainActivity main = home();
        RecyclerView list = page(main, 1, 2);
        tile(list, "status.jpg").performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(Wp_image_Activity.class.getName(), image.getComponent().getClassName());
        // A status image opens Wp_image_Activity with type and atype "1", and its index points
        // into StatusData.images.
        assertEquals("1", image.getStringExtra("type"));
        assertEquals("1", image.getStringExtra("atype"));
        assertEquals("status.jpg", StatusData.images.get(image.getIntExtra("positionnn", -1)).name);
        tile(list, "status.mp4").performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(wp_video_Activity.class.getName(), video.getComponent().getClassName());
        // The video list passed on holds one item, although the page shows two tiles, so it
        // carries videos only and the video sits at index 0.
        assertEquals(0, video.getIntExtra("pos", -1));
        assertEquals(1, ((ArrayList<?>) video.getSerializableExtra("arraylist2")).size());
    }

    @Test
    public void savedPageOpensWhatTheAppSaved() throws Exception {
        // All saved locations are emptied, so page 2 shows only the image in typeTwoPath and the
        // video in videoDirectory.
        Wait.empty(AppConstants.typeZeroPath, AppConstants.typeOnePath, AppConstants.typeTwoPath,
                AppConstants.saveFolderPath, AppConstants.videoDirectory);
        Wait.file(AppConstants.typeTwoPath, "saved.jpg", new byte[]{1});
        Wait.file(AppConstants.videoDirectory, "saved.mp4", Wait.clip());
        MainActivity main = home();
        RecyclerView list = page(main, 2, 2);
        tile(list, "saved.jpg").performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Download_image.class.getName(), image.getComponent().getClassName());
        // Saved images open Activity_Download_image with atype "0", and the index points into
        // MediaRepository.items.
        assertEquals("0", image.getStringExtra("atype"));
        assertEquals("saved.jpg", MediaRepository.items.get(image.getIntExtra("positionnn", -1)).name);
        tile(list, "saved.mp4").performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Download_video.class.getName(), video.getComponent().getClassName());
        assertEquals(0, video.getIntExtra("positionnn1", -1));
    }

    @Test
    public void settingsRowsRateAndShareTheApp() {
        MainActivity main = home();
        main.viewPager.setCurrentItem(3);
        Wait.idle();
        main.findViewById(R.id.rate_row).performClick();
        // The rate row opens the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.share_row).performClick();
        // The share row starts a chooser whose text ends with the package name.
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
    }
}
