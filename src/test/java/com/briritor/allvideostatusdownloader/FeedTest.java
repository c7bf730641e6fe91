/*
 * Robolectric tests of the feed screens: the category lists inside MainActivity's HomeFragment,
 * with search, error and reload layouts, and Activity_VideoPlayer's playback, download, cancel and
 * share. Before each test, Wait.server() runs, external storage is pointed at the parent of
 * AppConstants.root, and App's static counter and rating flag are reset. List tests poll through
 * shownList and loaded until the current child VideoListFragment has finished loading. Player
 * tests go through player(), which deletes the download target and opens the player on a list
 * built from the given urls; they then act on the current page through button().
 */
package com.briritor.allvideostatusdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;
import com.briritor.allvideostatusdownloader.activity.MainActivity;
import com.briritor.allvideostatusdownloader.utils.App;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.HomeFragment;
import app.ads.VideoItem;
import app.ads.VideoListFragment;
import app.ads.VideoSearch;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Used both to reach system services, such as ConnectivityManager, and as the target of shadow
     * checks on broadcasts and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Where the first video of the player's list is downloaded. */
    private final File target = new File(AppConstants.videoDirectory, "Feed Video 0.mp4");

    @Before
    public void online() throws Exception {
        Wait.server();
        // One external storage for the whole run, as on a device: the one AppConstants was made with.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(AppConstants.root).getParent());
        // Static fields keep their values between tests in one run, so each test starts with a
        // zero counter and an undismissed rating prompt.
        App.counter = 0;
        App.rateDismissed = false;
    }

    private void offline() {
        // A null active network makes the shadowed ConnectivityManager report no connection, so
        // the next load or reload sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * HomeFragment is the activity's first fragment, and its child list is attached
     * asynchronously, so this polls until a child exists. Looking it up again on each call matters
     * because selecting a tab replaces that child.
     */
    private static VideoListFragment shownList(MainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        return (VideoListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    private static VideoListFragment loaded(MainActivity main, int entries) {
        // Done means exactly the expected number of entries and a hidden progress layout.
        // shownList is re-read on every poll, so after a tab change the wait follows the new
        // fragment rather than the old one.
        Wait.until(() -> shownList(main).videoList.size() == entries && shownList(main).progressLayout.getVisibility() == View.GONE);
        return shownList(main);
    }

    @Test
    public void categoryShowsTheServerEntriesSearchNarrowsThemAndATapOpensThePlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first category is expected to hold 25 entries.
        loaded(main, 25);
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).tabs.getTabAt(19).select();
        VideoListFragment birthday = loaded(main, 2);
        assertEquals("Birthday Status Two", birthday.videoList.get(1).title);
        // "two" matches the second title, "Birthday Status Two", despite the capital T. The
        // expected single match therefore shows that the filter ignores case.
        VideoSearch.searchField.setText("two");
        Wait.until(() -> birthday.videoList.size() == 1);
        VideoSearch.searchField.setText("");
        Wait.until(() -> birthday.videoList.size() == 2);
        // Both rows must be laid out before child 1 can be clicked.
        Wait.until(() -> birthday.recyclerView.getChildCount() == 2);
        birthday.recyclerView.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_VideoPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        // The name extra, "Birthday Status 2", differs from the title asserted above, "Birthday
        // Status Two", so the intent carries a field of the item other than its title.
        assertEquals("Birthday Status 2", open.getStringExtra("name"));
        // The whole filtered list is passed, not only the tapped item.
        assertEquals(2, ((ArrayList<?>) open.getSerializableExtra("arraylist")).size());
    }

    @Test
    public void offlineAndErrorResponsesShowTheErrorLayoutAndReloadLoadsAgain() {
        // The network is removed before the activity is built, so the very first load finds no
        // connection.
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment list = shownList(main);
        assertEquals(View.VISIBLE, list.errorLayout.getVisibility());
        // A connected Wi-Fi network is restored, so the reload click that follows can load
        // successfully.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        list.reloadLayout.performClick();
        loaded(main, 25);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // A category name the feed does not know. The test expects this to end in the error
        // layout, with the progress layout hidden, rather than in an empty list.
        Fragment unknown = new VideoListFragment("No such category");
        // commitNow attaches the fragment synchronously, so its layouts exist before the wait
        // starts polling them.
        home.getChildFragmentManager().beginTransaction().replace(R.id.category_container, unknown).commitNow();
        Wait.until(() -> ((VideoListFragment) unknown).errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((VideoListFragment) unknown).progressLayout.getVisibility());
    }

    /**
     * Deleting the target first means every download test starts with no saved file. Item i gets
     * the title "Feed Video i" and urls[i], and the player opens at position 0.
     */
    private ActivityController<Activity_VideoPlayer> player(String... urls) {
        target.delete();
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            videos.add(new VideoItem("Feed Video " + i, "Feed Video " + i, urls[i], null));
        }
        Intent intent = new Intent(app, Activity_VideoPlayer.class).putExtra("arraylist", videos).putExtra("position", 0);
        ActivityController<Activity_VideoPlayer> controller = Robolectric.buildActivity(Activity_VideoPlayer.class, intent).setup();
        // Idling lets the RecyclerView bind its first page, so layoutManager.findViewByPosition
        // can find it.
        Wait.idle();
        return controller;
    }

    @Test
    public void playerPlaysTheFeedVideoShowsBufferingAndMovesOnAtTheEnd() {
        // The counter is static, so it is reset here for the assertion of 2 below.
        AdManager.interstitialCounter = 0;
        Activity_VideoPlayer activity = player("http://media-feed.example/media/clip1.mp4", "http://media-feed.example/media/clip2.mp4").get();
        Wait.until(() -> activity.activePlayer.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Feed Video 0", ((TextView) activity.layoutManager.findViewByPosition(0).findViewById(R.id.category_name)).getText().toString());
        // Calling the state listener directly with BUFFERING stands in for the player; the
        // progress bar must become visible again.
        activity.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // ENDED on the first video advances to position 1. Starting from 0, the interstitial
        // counter is expected to read 2 by the time the second video is shown.
        activity.onPlayerStateChanged(true, Player.STATE_ENDED);
        Wait.until(() -> activity.position == 1);
        assertEquals(2, AdManager.interstitialCounter);
        // With two items, ENDED on the last one must not move anywhere, so item 1 stays the first
        // fully visible row.
        activity.onPlayerStateChanged(true, Player.STATE_ENDED);
        Wait.idle();
        assertEquals(1, activity.layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void offlinePlayerShowsTheErrorLayoutUntilReloadFindsANetwork() {
        offline();
        Activity_VideoPlayer activity = player("http://media-feed.example/media/clip1.mp4").get();
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // Reloading while still offline must leave the error layout shown.
        activity.reloadLayout.performClick();
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
    }

    private static View button(Activity_VideoPlayer activity, int id) {
        // This is the view of the page at the current position. It is null when that page is not
        // laid out, which is why callers idle first.
        return activity.layoutManager.findViewByPosition(activity.position).findViewById(id);
    }

    @Test
    public void downloadSavesTheServersBytesThenAsksForARating() throws Exception {
        Activity_VideoPlayer activity = player("http://media-feed.example/media/clip1.mp4").get();
        // The click opens the progress dialog at once. The dialog closes when the download ends,
        // and only then are the file, progress and broadcast checked.
        button(activity, R.id.button_download_video_activity).performClick();
        assertTrue(activity.dialog.isShowing());
        Wait.until(() -> !activity.dialog.isShowing());
        // The saved bytes must equal Wait.clip() exactly.
        assertArrayEquals(Wait.clip(), Files.readAllBytes(target.toPath()));
        assertEquals(100, activity.circleProgressView.getProgress());
        // The first broadcast the app sends carries the saved file's file Uri.
        assertEquals(Uri.fromFile(target), shadowOf(app).getBroadcastIntents().get(0).getData());
        // After a finished download, the rating dialog is expected.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRatingBar));
        // A second click with the file already present only shows a toast; it does not download
        // again.
        button(activity, R.id.button_download_video_activity).performClick();
        assertEquals("Already video Download", ShadowToast.getTextOfLatestToast());
    }

    /** The download's connection; the player's own connection to the same url is left waiting. */
    private static java.net.Socket download(ServerSocket server) throws Exception {
        // Only the request headers are read, up to the blank line that ends them. The User-Agent
        // match is case-insensitive through toLowerCase. If no connection ever matches, accept
        // blocks forever.
        while (true) {
            java.net.Socket socket = server.accept();
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("user-agent: okhttp")) {
                    return socket;
                }
            }
        }
    }

    @Test
    public void cancelStopsTheDownloadAndClosesTheDialog() throws Exception {
        // Port 0 picks any free port. Nothing answers on its own, so the download stays pending
        // until the test writes a reply.
        try (ServerSocket silent = new ServerSocket(0)) {
            Activity_VideoPlayer activity = player("http://127.0.0.1:" + silent.getLocalPort() + "/never.mp4").get();
            button(activity, R.id.button_download_video_activity).performClick();
            // Cancel is clicked only after the download's connection has arrived, so it hits a
            // request that is in flight.
            try (java.net.Socket waiting = download(silent)) {
                activity.dialog.findViewById(R.id.tvDialogCancel).performClick();
                assertFalse(activity.dialog.isShowing());
                Thread.sleep(200);
                // A late 3-byte reply arrives after the cancel. If the cancel has already closed
                // the socket, the write throws IOException, which is swallowed. Either way, no
                // file and no failure toast may follow.
                waiting.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 3\r\n\r\nabc".getBytes());
            } catch (java.io.IOException closedByTheCancel) {
            }
            // The sleep gives any background reader time to react to the late reply before idle
            // runs what it posted to the main thread.
            Thread.sleep(300);
            Wait.idle();
            assertFalse(target.exists());
            assertFalse(ShadowToast.showedToast("Download failed"));
        }
    }

    @Test
    public void shareSendsASavedFileAsAContentUriAndDownloadsAMissingOneFirst() throws Exception {
        Activity_VideoPlayer activity = player("http://media-feed.example/media/clip1.mp4").get();
        // With no saved file, share first downloads; the chooser is expected only once the dialog
        // has closed.
        button(activity, R.id.button_share_video_activity).performClick();
        Wait.until(() -> !activity.dialog.isShowing());
        // The shared Uri is a content Uri from FileProvider under the app's provider authority,
        // not a file Uri.
        Uri expected = FileProvider.getUriForFile(app, "com.briritor.allvideostatusdownloader.provider", target);
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected, ((Intent) first.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // The file now exists, so the second share sends the same Uri straight away, with no
        // dialog to wait for.
        button(activity, R.id.button_share_video_activity).performClick();
        Intent second = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected, ((Intent) second.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
