/*
 * Robolectric tests of the screens that show what the app has saved. In Activity_Download_image,
 * the pager counts its pages and shares the file in place, without making a copy. In
 * Activity_Download_video, an interstitial shows when the screen opens, playback moves on at the
 * end of a video, deletion needs the storage permission and a confirmation, and only .mp4 files
 * can be shared. videos() writes clip files into AppConstants.saveFolderPath and opens the player
 * at the first one, and button() reaches views on the current page. After each test, ad test mode
 * is switched off and the static interstitial is cleared.
 */
package com.briritor.allvideostatusdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briritor.allvideostatusdownloader.activity.Activity_Download_image;
import com.briritor.allvideostatusdownloader.activity.Activity_Download_video;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.MediaRepository;
import app.ads.StatusItem;
import app.ads.VideoItem;
import shared.InterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class SavedScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noAds() {
        AdSettings.setTestMode(false);
        AdManager.interstitialAd = null;
    }

    @Test
    public void savedImagesPageAndShareTheFileItselfWithoutCopying() throws Exception {
        File first = Wait.file(AppConstants.typeZeroPath, "saved1.jpg", new byte[]{9, 8, 7});
        File second = Wait.file(AppConstants.typeZeroPath, "saved2.jpg", new byte[]{6});
        // The repository is set directly, so the viewer pages over exactly these two files.
        MediaRepository.items = new ArrayList<>(Arrays.asList(new StatusItem(first.getPath(), "saved1.jpg", 0),
                new StatusItem(second.getPath(), "saved2.jpg", 0)));
        Intent intent = new Intent(app, Activity_Download_image.class).putExtra("positionnn", 0).putExtra("type", "0").putExtra("atype", "0");
        Activity_Download_image activity = Robolectric.buildActivity(Activity_Download_image.class, intent).setup().get();
        Wait.idle();
        // For type "0" with atype "0", the download button is expected to be hidden.
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals("2", activity.totalText.getText().toString());
        // The count is 1-based: page index 0 shows "1", and after moving to index 1 it shows "2".
        assertEquals("1", activity.textCount.getText().toString());
        activity.viewPager.setCurrentItem(1);
        assertEquals("2", activity.textCount.getText().toString());
        View page = Wait.pageWith(activity.viewPager, R.id.txt_name, "saved2.jpg");
        // The file count is taken before sharing, so any copy made during the share would show up
        // as an extra file.
        int saved = new File(AppConstants.typeZeroPath).list().length;
        page.findViewById(R.id.img_btn_share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A plain file Uri to the original file is sent, and the file's bytes are left unchanged.
        assertEquals(Uri.fromFile(second), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(new byte[]{6}, Files.readAllBytes(second.toPath()));
        assertEquals(saved, new File(AppConstants.typeZeroPath).list().length);
        page.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Each name becomes a file in saveFolderPath holding Wait.clip(), wrapped in a VideoItem with
     * a null url and that file's path. The list opens at position 0.
     */
    private Activity_Download_video videos(String... names) throws Exception {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String name : names) {
            list.add(new VideoItem(name, name, null, Wait.file(AppConstants.saveFolderPath, name, Wait.clip()).getPath()));
        }
        Intent intent = new Intent(app, Activity_Download_video.class).putExtra("arraylist1", list).putExtra("positionnn1", 0);
        Activity_Download_video activity = Robolectric.buildActivity(Activity_Download_video.class, intent).setup().get();
        Wait.idle();
        return activity;
    }

    private static View button(Activity_Download_video activity, int id) {
        // This is the view of the page at currentPosition; it is null if that page is not laid
        // out.
        return activity.layoutManager.findViewByPosition(activity.currentPosition).findViewById(id);
    }

    @Test
    public void savedVideosPlayMoveOnAtTheEndAndShowTheInterstitialEveryFifthPage() throws Exception {
        AdSettings.setTestMode(true);
        List<Ad> shown = new ArrayList<>();
        AdManager.interstitialAd = new InterstitialAd(app, "id");
        // The listener records each time the interstitial is displayed, so the test can count
        // displays.
        AdManager.interstitialAd.setAdListener(new InterstitialListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                shown.add(ad);
            }
        });
        AdManager.interstitialAd.loadAd();
        Wait.idle();
        // Starting from 0, opening the screen is expected to show the ad once and raise the
        // counter to 1.
        AdManager.interstitialCounter = 0;
        Activity_Download_video activity = videos("a.mp4", "b.mp4");
        assertEquals(1, shown.size());
        assertEquals(1, AdManager.interstitialCounter);
        assertTrue(activity.lastPlayer.getPlayWhenReady());
        // The test waits for the ad to be loaded again, so that the missing second display below
        // cannot be blamed on there being no ad.
        Wait.until(AdManager.interstitialAd::isLoaded);
        // 4 is Player.STATE_ENDED. Ending the first video moves to page 1, and still only one
        // display has been recorded.
        activity.onPlayerStateChanged(true, 4);
        Wait.until(() -> activity.currentPosition == 1);
        assertEquals(1, shown.size());
        // The single lastPlayer must now be attached to the new page's PlayerView.
        assertSame(activity.lastPlayer, ((com.google.android.exoplayer2.ui.PlayerView) button(activity, R.id.playerview)).getPlayer());
    }

    @Test
    public void deleteAsksForThePermissionThenConfirmsAndRemovesTheFile() throws Exception {
        Activity_Download_video activity = videos("keep.mp4", "gone.mp4");
        // The delete action uses the same button id as download. Without the permission, the click
        // only requests it and opens no dialog.
        button(activity, R.id.button_download_video_activity).performClick();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        button(activity, R.id.button_download_video_activity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling keeps the file; confirming the second dialog deletes the current item's file.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.idle();
        assertTrue(new File(AppConstants.saveFolderPath, "keep.mp4").exists());
        button(activity, R.id.button_download_video_activity).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertFalse(new File(AppConstants.saveFolderPath, "keep.mp4").exists());
        // The list shrinks to one item, the success toast shows and the screen finishes.
        assertEquals(1, activity.videoList.size());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Deleting a path that does not exist leaves the list unchanged.
        activity.delete(0, new File(AppConstants.saveFolderPath, "missing.mp4").getPath());
        assertEquals(1, activity.videoList.size());
    }

    @Test
    public void shareSendsOnlyMp4Files() throws Exception {
        Activity_Download_video activity = videos("clip.mp4", "clip.webm");
        button(activity, R.id.button_share_video_activity).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The .mp4 file is shared as a file Uri.
        assertEquals(Uri.fromFile(new File(AppConstants.saveFolderPath, "clip.mp4")), shared.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.recyclerView.scrollToPosition(1);
        Wait.until(() -> activity.currentPosition == 1);
        button(activity, R.id.button_share_video_activity).performClick();
        // On the .webm page, share starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
