/*
 * Robolectric tests for the image pager and video pager screens, run on files written into the
 * first status folder. Each test builds an activity from an intent with its extras, runs the main
 * looper, then clicks views inside pages. It checks the copies in the save folders, the broadcasts
 * and started intents, and the toasts and dialogs. The image tests hand their list over through
 * the static StatusData.images before launch. The rating flow reads and writes App's static
 * fields, which every test resets first.
 */
package com.briritor.allvideostatusdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briritor.allvideostatusdownloader.activity.Wp_image_Activity;
import com.briritor.allvideostatusdownloader.activity.wp_video_Activity;
import com.briritor.allvideostatusdownloader.utils.App;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConstants;
import app.ads.StatusFragment;
import app.ads.StatusItem;
import app.ads.VideoItem;
import shared.StatusData;

@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test file is written here, so share intents can be checked against the original's Uri
     * in this folder.
     */
    private final String statuses = StatusFragment.STATUS_FOLDERS[0];

    /**
     * App's fields are static, so without this reset a rating dismissed or a counter raised in one
     * test would change whether the rating dialog opens in the next.
     */
    @Before
    public void fresh() {
        App.counter = 0;
        App.rateDismissed = false;
        App.rating = 0;
    }

    /**
     * The two images get different contents (three bytes and two bytes), so the assertions can
     * tell the copies apart. The third StatusItem argument, 0 or 1, decides which type folder a
     * download goes to. The final idle lets the pager lay out its pages before anything is looked
     * up.
     */
    private Wp_image_Activity images(String atype) throws Exception {
        File first = Wait.file(statuses, "first.jpg", new byte[]{1, 2, 3});
        File second = Wait.file(statuses, "second.jpg", new byte[]{4, 5});
        StatusData.images = new ArrayList<>(Arrays.asList(new StatusItem(first.getPath(), "first.jpg", 0),
                new StatusItem(second.getPath(), "second.jpg", 1)));
        // Per the first test, atype "0" hides the download button and "1" shows it. The extra keys
        // must match the activity's names exactly as spelled.
        Intent intent = new Intent(app, Wp_image_Activity.class).putExtra("positionnn", 0).putExtra("type", "0").putExtra("atype", atype);
        Wp_image_Activity activity = Robolectric.buildActivity(Wp_image_Activity.class, intent).setup().get();
        Wait.idle();
        return activity;
    }

    @Test
    public void imagePagerCountsPagesAndHidesOrShowsTheDownloadButton() throws Exception {
        // The total comes from the two StatusData items, and the counter is one-based: page 0
        // shows "1" and page 1 shows "2".
        Wp_image_Activity activity = images("0");
        assertEquals("2", activity.totalText.getText().toString());
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals("1", activity.countText.getText().toString());
        activity.viewPager.setCurrentItem(1);
        assertEquals("2", activity.countText.getText().toString());
        assertEquals(View.VISIBLE, images("1").downloadButton.getVisibility());
    }

    @Test
    public void downloadCopiesIntoTheFolderOfTheTypeAndScansIt() throws Exception {
        Wp_image_Activity activity = images("1");
        ViewPager pager = activity.viewPager;
        // Pages are found by their name text rather than by child index, because the pager's child
        // order need not follow page order.
        Wait.pageWith(pager, R.id.txt_name, "first.jpg").findViewById(R.id.img_btn_download).performClick();
        Wait.pageWith(pager, R.id.txt_name, "second.jpg").findViewById(R.id.img_btn_download).performClick();
        // The item built with 0 lands in typeZeroPath and the one built with 1 in typeOnePath,
        // byte for byte.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(AppConstants.typeZeroPath, "first.jpg").toPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(AppConstants.typeOnePath, "second.jpg").toPath()));
        // Index 0 is the broadcast from the first download, and it carries the Uri of the copy,
        // not of the original.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(new File(AppConstants.typeZeroPath, "first.jpg")), scan.getData());
    }

    @Test
    public void shareCopiesAndSendsTheOriginalAndASavedFileShowsTheShareRow() throws Exception {
        Wp_image_Activity activity = images("1");
        View page = Wait.pageWith(activity.viewPager, R.id.txt_name, "first.jpg");
        // Sharing also saves a copy, so the download row is hidden right after the click on the
        // same page.
        page.findViewById(R.id.img_btn_share).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.lin_download).getVisibility());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The activity starts a chooser, so the send intent is wrapped in its EXTRA_INTENT. Its
        // stream is the file in the status folder, not the copy.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", shared.getType());
        assertEquals(Uri.fromFile(new File(statuses, "first.jpg")), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(AppConstants.typeZeroPath, "first.jpg").exists());
        // A second launch finds first.jpg already in typeZeroPath, so that page opens with the
        // download row hidden and the share row shown.
        Wp_image_Activity again = images("1");
        View saved = Wait.pageWith(again.viewPager, R.id.txt_name, "first.jpg");
        assertEquals(View.GONE, saved.findViewById(R.id.lin_download).getVisibility());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.lin_share).getVisibility());
        saved.findViewById(R.id.img_back).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Each video gets the bytes of a real clip so the player can prepare it and reach STATE_READY.
     * The controller is returned so a test can drive the lifecycle, for example pause.
     */
    private ActivityController<wp_video_Activity> videos() throws Exception {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4"}) {
            File file = Wait.file(statuses, name, Wait.clip());
            list.add(new VideoItem(name, name, null, file.getPath()));
        }
        Intent intent = new Intent(app, wp_video_Activity.class).putExtra("arraylist2", list).putExtra("pos", 0);
        ActivityController<wp_video_Activity> controller = Robolectric.buildActivity(wp_video_Activity.class, intent).setup();
        Wait.idle();
        return controller;
    }

    @Test
    public void videoPagerPlaysThePageInViewOnePlayerAtATime() throws Exception {
        ActivityController<wp_video_Activity> controller = videos();
        wp_video_Activity activity = controller.get();
        assertNotNull(activity.currentPlayer);
        View first = activity.layoutManager.findViewByPosition(0);
        assertEquals("one.mp4", ((TextView) first.findViewById(R.id.category_name)).getText().toString());
        // Preparation runs off the main thread, so READY is awaited with Wait.until rather than
        // reached by one idle.
        assertTrue(activity.currentPlayer.getPlayWhenReady());
        Wait.until(() -> activity.currentPlayer.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY);
        // In ExoPlayer 4 is Player.STATE_ENDED. Calling the listener directly stands for page 0
        // finishing, which scrolls the list to page 1.
        activity.onPlayerStateChanged(true, 4);
        Wait.until(() -> activity.layoutManager.findFirstCompletelyVisibleItemPosition() == 1);
        Wait.until(() -> activity.currentPlayer.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY);
        assertEquals(1, activity.currentPosition);
        // The same player instance now sits in page 1's PlayerView, so only one player exists at a
        // time.
        assertSame(activity.currentPlayer, ((com.google.android.exoplayer2.ui.PlayerView)
                activity.layoutManager.findViewByPosition(1).findViewById(R.id.playerview)).getPlayer());
        // Ending on the last of the two pages leaves the list at position 1.
        activity.onPlayerStateChanged(true, 4);
        Wait.idle();
        assertEquals(1, activity.layoutManager.findFirstCompletelyVisibleItemPosition());
        controller.pause();
        // Pausing the activity clears playWhenReady.
        assertFalse(activity.currentPlayer.getPlayWhenReady());
    }

    @Test
    public void videoDownloadCopiesOnceAndAsksForARating() throws Exception {
        wp_video_Activity activity = videos().get();
        View download = activity.layoutManager.findViewByPosition(0).findViewById(R.id.button_download_video_activity);
        // With counter 0 from the reset, a first save shows the rating dialog, and cancelling it
        // sets App.rateDismissed.
        download.performClick();
        assertTrue(new File(AppConstants.saveFolderPath, "one.mp4").exists());
        assertEquals("Video Saved", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRateCancel).performClick();
        assertTrue(App.rateDismissed);
        // The copy now exists in saveFolderPath, so a second click only shows the "already" toast.
        download.performClick();
        assertTrue(ShadowToast.showedToast("Already video Download"));
    }

    @Test
    public void rateDialogOpensTheStoreAboveThreeStarsAndOnlyThanksOtherwise() throws Exception {
        wp_video_Activity activity = videos().get();
        // With counter set to 1, copyFile saves without opening the rating dialog, which the next
        // assertion checks.
        App.counter = 1;
        activity.copyFile(new File(statuses, "one.mp4"), new File(AppConstants.saveFolderPath, "odd.mp4"));
        assertNull(ShadowDialog.getLatestDialog());
        // Three stars ends with the thanks toast only. Four stars opens the store page and stores
        // "rate" as true in "my_pref". Either way the dialog closes.
        for (int stars : new int[]{3, 4}) {
            activity.showRateDialog();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.dialogRatingBar)).setRating(stars);
            dialog.findViewById(R.id.tvRateNow).performClick();
            assertFalse(dialog.isShowing());
        }
        assertTrue(ShadowToast.showedToast("Thanks For Rating"));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("my_pref", 0).getBoolean("rate", false));
    }

    @Test
    public void videoShareCopiesAndSendsTheVideo() throws Exception {
        wp_video_Activity activity = videos().get();
        activity.layoutManager.findViewByPosition(0).findViewById(R.id.button_share_video_activity).performClick();
        assertTrue(new File(AppConstants.saveFolderPath, "one.mp4").exists());
        // Unlike images, videos are sent without a chooser, so the started intent itself carries
        // the type and the original file as its stream.
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/mp4", shared.getType());
        assertEquals(Uri.fromFile(new File(statuses, "one.mp4")), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
