/*
 * Shows a vertical, page-snapping list of videos passed in the launching Intent, plays the visible
 * one with ExoPlayer, and lets the user save or share it. Scrolling drives playback: onScrolled
 * works out the page index, releases the previous player and builds a new one bound to that page's
 * PlayerView. currentPosition and currentPlayer hold that shared state for the lifecycle methods
 * and the end-of-playback handler. Saving runs copyFileOrDirectory into copyFile, which may then
 * open the rating dialog; sharing copies the video first and then hands its path to shareVideoS.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.utils.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.ads.AppConstants;
import app.ads.NativeBannerAdListener;
import app.ads.VideoItem;
import common.VideoAdapter;

/**
 * Screen that pages through videoList one item at a time, and also acts as the listener for each
 * player it creates.
 */
@SuppressLint("WrongConstant")
public class wp_video_Activity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    public Context context;
    /**
     * Starts at -1 so that the first onScrolled call, which computes index 0, counts as a change
     * and starts the first player.
     */
    public int currentPosition=-1;
    public ArrayList<VideoItem> videoList;
    /**
     * The player most recently built in onScrolled; currentPlayer points to the same instance once
     * setup finishes.
     */
    public SimpleExoPlayer player;
    public VideoAdapter adapter;
    /**
     * The player that the lifecycle methods pause or release and that onScrolled tears down before
     * building the next one.
     */
    public SimpleExoPlayer currentPlayer;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Goes up by one for each player that onScrolled creates.
     */
    public int playCount=0;
    /**
     * Filled from AppConstants.saveFolderPath in onCreate; the download and share buttons copy
     * into it.
     */
    public String saveFolder="";
    public FrameLayout googleAdFrame;
    public NativeAdLayout nativeAdLayout;
    public TextView bannerText;
    /**
     * Copies the whole content of file into file2, creating file2's parent directories and the
     * file itself when they are missing. On success it shows a toast and may offer the rating
     * dialog. The dialog appears only when App.counter is even, the "rate" preference has not been
     * set, and App.rateDismissed is false.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        try {
            FileChannel channel = new FileInputStream(file).getChannel();
            FileChannel channel2 = null;
            try {
                channel2 = new FileOutputStream(file2).getChannel();
                // Transfers from offset 0 for channel.size() bytes, which is the full length of
                // the source.
                channel2.transferFrom(channel, 0L, channel.size());
                Toast.makeText(getApplicationContext(), "Video Saved", 0).show();
                SharedPreferences sharedPreferences = getSharedPreferences("my_pref", 0);
                // Example: with App.counter at 4 and no earlier rating or dismissal, the dialog
                // opens. With App.counter at 5 it does not.
                if (App.counter % 2 == 0 && !sharedPreferences.getBoolean("rate", false) && !App.rateDismissed) {
                    showRateDialog();
                }
                channel.close();
                channel2.close();
            } catch (Throwable th) {
                // both channels are closed on failure
                if (channel != null) {
                    channel.close();
                }
                if (channel2 != null) {
                    channel2.close();
                }
                throw th;
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
            // The failure is told to the user and passed on, so copyFileOrDirectory sends no media
            // scan for a file that was not saved.
            Toast.makeText(getApplicationContext(), "Video Save Failed", 0).show();
            throw th2;
        }
    }

    /**
     * Copies str into the directory str2 under the same name. A directory is handled by recursion:
     * each child of dir is copied into str2/dir, so the tree layout is kept. Any exception,
     * including one passed on from copyFile, is printed and swallowed here, so callers never see a
     * failure.
     */
    public void copyFileOrDirectory(String str, String str2) {
        try {
            File file = new File(str);
            File file2 = new File(str2, file.getName());
            if (file.isDirectory()) {
                for (String str3 : file.list()) {
                    copyFileOrDirectory(new File(file, str3).getPath(), file2.getPath());
                }
                return;
            }
            copyFile(file, file2);
            try {
                // After a single file is copied, asks the media scanner to index the new file so
                // that gallery apps can find it.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the rating dialog. The star value is kept in App.rating as the user drags, and the
     * two buttons decide what happens next.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_rate_us);
        final SharedPreferences.Editor edit = getSharedPreferences("my_pref", 0).edit();
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        Button button = (Button) dialog.findViewById(R.id.tvRateNow);
        Button button2 = (Button) dialog.findViewById(R.id.tvRateCancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "rate" as true stops copyFile from offering this dialog again.
                edit.putBoolean("rate", true);
                edit.commit();
                // Example: 4.5 stars becomes 4 through the int cast in the rating listener, which
                // is above 3, so the store page is opened.
                if (App.rating > 3) {
                    Toast.makeText(wp_video_Activity.this.getApplicationContext(), "Thanks For Good Rating", 0).show();
                    Uri parse = Uri.parse("market://details?id=" + wp_video_Activity.this.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.addFlags(1208483840);
                    try {
                        wp_video_Activity.this.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Falls back to the web store page when no app handles the market scheme.
                        wp_video_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(wp_video_Activity.this.getPackageName()).toString())));
                    }
                    dialog.cancel();
                }
                if (App.rating <= 3) {
                    Toast.makeText(wp_video_Activity.this.getApplicationContext(), "Thanks For Rating", 0).show();
                    dialog.cancel();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting this flag makes copyFile skip the dialog for as long as
                // App.rateDismissed stays true.
                App.rateDismissed = true;
                dialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
                // The cast to int drops any half star, so 3.5 counts as 3.
                App.rating = (int) ratingBar.getRating();
            }
        });
        dialog.show();
    }

    /**
     * The chooser gets the video as a file Uri, the store link as text and AppConstants.shareSubject
     * as the subject.
     */
    public void shareVideoS(String path) {
        Intent intent = new Intent("android.intent.action.SEND");
        String subject = AppConstants.shareSubject;
        intent.putExtra("android.intent.extra.TEXT", new StringBuilder("Best Video Status\n").append("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
        startActivity(intent);
    }
    @Override // Player.EventListener
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // When playback ends the list moves to the next item, except when the current item is the
        // last one in the adapter.
        if (playbackState == Player.STATE_ENDED) {
            // Example: with 5 items and currentPosition 4 the two values are equal, so nothing
            // scrolls. At position 2 the list scrolls to 3, and onScrolled then switches the
            // player.
            if (adapter.getItemCount() - 1 != currentPosition) {
                this.recyclerView.smoothScrollToPosition(this.currentPosition + 1);
            }
        }
    }
    /**
     * This and the following empty listener callbacks take no action. Only the end of playback is
     * handled, in onPlayerStateChanged.
     */
    @Override // Player.EventListener
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
    @Override // Player.EventListener
    public void onLoadingChanged(boolean z) {
    }

    @Override // Player.EventListener
    public void onPositionDiscontinuity(int i) {
    }

    @Override // Player.EventListener
    public void onTimelineChanged(Timeline timeline, Object obj, int i) {
    }

    @Override // Player.EventListener
    public void onRepeatModeChanged(int i) {
    }

    @Override // Player.EventListener
    public void onPlayerError(ExoPlaybackException error) {
    }


    @Override // Player.EventListener
    public void onSeekProcessed() {
    }

    @Override // Player.EventListener
    public void onShuffleModeEnabledChanged(boolean z) {
    }


    /**
     * Clicks are handled by the adapter's item listener and the back button's own listener, not
     * here.
     */
    @Override // View.OnClickListener
    public void onClick(View view) {
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override // Player.EventListener
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }



    /**
     * Sets up the ad area and reads the video list and start index from the Intent. It then wires
     * the paging list, whose scroll listener owns all player creation, and finally jumps to the
     * requested item.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_watchvideo);
        nativeAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        bannerText=findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame=findViewById(R.id.frame_layout_google);
        // With a network connection, only the banner text stays visible while a native banner ad
        // loads through NativeBannerAdListener. Without one, all three ad views are hidden.
        if (App.isNetworkAvailable(App.getInstance()))
        {
            googleAdFrame.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
            bannerText.setVisibility(View.VISIBLE);
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(App.getInstance(), SplashActivity.nativeBannerAdId1);
            nativeBannerAd.setAdListener(new NativeBannerAdListener(this, nativeBannerAd));
            nativeBannerAd.loadAd();

        }
        else
        {
            googleAdFrame.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
            bannerText.setVisibility(View.GONE);
        }
        videoList =new ArrayList<>();
        context =this;
        Intent intent=getIntent();
        intent.getStringExtra("video");
        intent.getStringExtra("type");
        intent.getStringExtra("atype");
        // Replaces the empty list built just above with the serialized list from "arraylist2". pos
        // defaults to 0 when no "pos" extra is given.
        videoList= (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist2");
        int pos=intent.getIntExtra("pos",0);
        intent.getStringExtra("frag");
        saveFolder = AppConstants.saveFolderPath;
        recyclerView = findViewById(R.id.recylerview);
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        layoutManager=new LinearLayoutManager(this,1,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Snaps each fling to a single item, so exactly one video is centred at a time.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter =new VideoAdapter(context,videoList,new VideoAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int pos, final VideoItem item, View v) {
                switch (v.getId()) {
                    case R.id.button_download_video_activity:
                        // Pauses the current video before copying. The activity itself keeps
                        // running.
                        onPause();
                        try {
                            Environment.getExternalStorageDirectory().getPath();
                            // A file in the save folder whose name equals the part of the path
                            // after the last "/" counts as already downloaded. Example:
                            // ".../abc.mp4" is compared as "abc.mp4".
                            File[] listFiles = new File(AppConstants.saveFolderPath).listFiles();
                            String str = videoList.get(pos).path;
                            boolean exists = new File(str).exists();
                            System.out.println("Check" + exists);
                            for (File name : listFiles) {
                                name.getName();
                                int lastIndexOf = videoList.get(pos).path.lastIndexOf("/");
                                String substring = videoList.get(pos).path.substring(lastIndexOf + 1);
                                if (name.getName().equals(substring)) {
                                    Toast.makeText(getApplicationContext(), "Already video Download", 0).show();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Reached when no name matches, or when listing the folder threw, since
                        // that exception is ignored and the copy goes ahead.
                        copyFileOrDirectory(videoList.get(pos).path, saveFolder);

                        break;
                    case R.id.button_share_video_activity:
                        onPause();
                        // The share button saves the video too. The original path, not the copy,
                        // is what gets shared, and only when it ends in ".mp4".
                        copyFileOrDirectory(videoList.get(pos).path, saveFolder);

                        if (videoList.get(pos).path.endsWith(".mp4"))
                            shareVideoS(videoList.get(pos).path);
                        break;
                }
            }
        });
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        /////page listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The page index is the scroll offset divided by the list's height. That matches
                // the item index when each page is as tall as the list. Example: offset 4100 with
                // height 2000 gives 2.
                final int currentPosition1=recyclerView.computeVerticalScrollOffset()/recyclerView.getHeight();
                if(currentPosition!=currentPosition1){

                    currentPosition=currentPosition1;

                    // The old player is detached from this listener and released before a new one
                    // is built, so only one player is ever live.
                    if(currentPlayer!=null){

                        currentPlayer.removeListener(wp_video_Activity.this);
                        currentPlayer.release();
                    }
                    final int finalCurrentPosition = currentPosition;
                    final VideoItem videoItem1 = videoList.get(finalCurrentPosition);
                    player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
                    DefaultDataSourceFactory dataSourceFactory =
                            new DefaultDataSourceFactory(context, Util.getUserAgent(context, "helo"));
                    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                            .setContinueLoadingCheckIntervalBytes(1024*1024).createMediaSource(Uri.parse(videoItem1.path));
                    player.prepare(videoSource);
                    player.addListener(wp_video_Activity.this);
                    // The PlayerView and title come from the item view at the new index. The
                    // player is bound to that view and starts as soon as it is ready.
                    final View view=layoutManager.findViewByPosition(finalCurrentPosition);
                    final PlayerView playerView=view.findViewById(R.id.playerview);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    // REPEAT_MODE_ONE loops the current video.
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    final TextView tvtrend=view.findViewById(R.id.category_name);
                    tvtrend.setText("");
                    tvtrend.setText(videoItem1.title.trim());
                    playerView.setPlayer(player);
                    player.setPlayWhenReady(true);
                    currentPlayer=player;
                    playCount++;

                }
            }
        });
        ///jump to pos
        recyclerView.scrollToPosition(pos);
        // The back button in the layout behaves like the system back key.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Does not resume playback, so a video paused by onPause or onStop stays paused until a scroll
     * builds a new player.
     */
    @Override
    public void onResume() {
        super.onResume();


    }



    @Override
    public void onStop() {
        super.onStop();
        if(currentPlayer!=null)
            currentPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(currentPlayer!=null)
            currentPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(currentPlayer!=null)
            currentPlayer.release();
    }


}
