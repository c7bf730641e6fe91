/*
 * Plays a vertically paged list of videos passed in the launching intent, one full-screen page at
 * a time, and lets the user download or share each one. onCreate reads the list and the start
 * index, then wires a RecyclerView with a PagerSnapHelper. Its scroll listener builds a fresh
 * SimpleExoPlayer for whichever page the scroll offset lands on and releases the previous one.
 * Because this activity is also the player's event listener, buffering toggles the spinner and an
 * ended track scrolls to the next page. Download and share clicks pause playback, then either use
 * the file already in the video directory or enqueue a download while the shared, non-cancelable
 * dialog is shown; activePlayer is the one player the lifecycle callbacks pause and release.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.utils.App;
import com.white.progressview.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.NativeBannerAdListener;
import app.ads.CancelDownloadListener;
import app.ads.DownloadHelper;
import app.ads.DownloadProgressListener;
import app.ads.ShareProgressListener;
import app.ads.VideoItem;
import app.ads.DownloadManager;
import app.ads.DownloadPriority;
import app.ads.DownloadRequest;
import app.ads.OkHttpDownloader;
import common.VideoAdapter;
import okhttp3.OkHttpClient;

@SuppressLint("WrongConstant")
public class Activity_VideoPlayer extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    /**
     * The player currently bound to a page. The scroll listener releases it before creating the
     * next one, and onPause, onStop and onDestroy act only on this field.
     */
    public SimpleExoPlayer activePlayer;
    public Context context;
    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;
    /**
     * Holds the player just built by the scroll listener until it is copied into activePlayer.
     */
    public SimpleExoPlayer currentPlayer;

    /**
     * Starts at -1 so the first onScrolled, which can never compute a negative page, always
     * differs and starts a player.
     */
    public int position = -1; // To track current playing video
    /**
     * Counts the players started in this activity; it is only incremented, never read here.
     */
    public int playCount = 0;
    public RecyclerView recyclerView;

    /**
     * Created and shown by onCreateDialog for id 0.
     */
    public ProgressDialog progressDialog;

    /**
     * Download dialog built once in onCreate and reused by both the download and the share paths.
     */
    public Dialog dialog;
    public CircleProgressView circleProgressView;
    public TextView dialogText;
    public DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue; every new download, whether from download or share,
     * overwrites it.
     */
    public int downloadRequestId;
    public String videoName;

    public ProgressBar progressBar;
    public LinearLayout errorLayout;
    public LinearLayout reloadLayout;

    /**
     * Index the ended-track handler scrolls to, always one past position.
     */
    public int lastPosition;

    /**
     * The list from the intent's "arraylist" extra; page indices computed by the scroll listener
     * index straight into it.
     */
    public ArrayList<VideoItem> videos;
        public NativeAdLayout nativeAdLayout;
        public FrameLayout googleAdFrame;
        public TextView nativeBannerText;

    /**
     * Shows a non-cancelable rating dialog. Rate now stores "rate" = true in "my_pref" before it
     * looks at the rating, and App.rating is kept in step by the bar's listener. A rating of 4 or
     * 5 opens the store page, while 0 to 3 only thanks the user. Cancel only sets
     * App.rateDismissed and closes the dialog.
     */
    public void showRateDialog() {

        final Dialog rateDialog = new Dialog(Activity_VideoPlayer.this, R.style.AppTheme);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.setContentView(R.layout.dialog_rate_us);

        final SharedPreferences.Editor editor = getSharedPreferences("my_pref", 0).edit();
        final RatingBar ratingBar = (RatingBar) rateDialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        rateDialog.setCancelable(false);
        rateDialog.show();

        Button btn_rate_now = (Button) rateDialog.findViewById(R.id.tvRateNow);
        Button btn_rate_cancel = (Button) rateDialog.findViewById(R.id.tvRateCancel);
        btn_rate_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                editor.putBoolean("rate", true);
                editor.commit();
                // App.rating is the int truncation of the bar value, so 3.5 stars counts as 3 and
                // takes the thank-you branch below instead.
                if (App.rating > 3) {
                    Toast.makeText(Activity_VideoPlayer.this.getApplicationContext(), "Thanks For Good Rating", 0).show();
                    Uri uri = Uri.parse("market://details?id=" + Activity_VideoPlayer.this.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(1208483840);
                    // The market: scheme throws ActivityNotFoundException when no store app
                    // handles it, so the catch opens the web store page for the same package
                    // instead.
                    try {
                        Activity_VideoPlayer.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Activity_VideoPlayer.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(Activity_VideoPlayer.this.getPackageName()).toString())));
                    }
                    rateDialog.cancel();
                }
                if (App.rating <= 3) {
                    Toast.makeText(Activity_VideoPlayer.this.getApplicationContext(), "Thanks For Rating", 0).show();
                    rateDialog.cancel();
                }
            }
        });
        btn_rate_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                App.rateDismissed = true;
                rateDialog.cancel();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                App.rating = (int) ratingBar.getRating();
            }
        });
        rateDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_watchvideo);

        context = Activity_VideoPlayer.this;
        progressBar = findViewById(R.id.p_bar);
        errorLayout = findViewById(R.id.rl_error_layout);
        recyclerView = findViewById(R.id.recylerview);
        reloadLayout = findViewById(R.id.lin_reload);
        // Only the initial visibility depends on connectivity. The list is still set up below
        // either way, so the reload row only swaps which view is visible.
        if (App.isNetworkAvailable(this)) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }


        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (!App.isNetworkAvailable(Activity_VideoPlayer.this)) {
                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });


        // mkdir creates only the last path segment and returns false when the directory already
        // exists or its parent is missing; either outcome is only logged.
        File mydir = new File(AppConstants.videoDirectory);
        try {
            if (mydir.mkdir()) {
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Native Ads Code Start
        nativeAdLayout = (NativeAdLayout) this.findViewById(R.id.native_banner_ad_layout_facebook);
        nativeBannerText = (TextView) this.findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = (FrameLayout) this.findViewById(R.id.frame_layout_google);
        // When online, the banner text is shown and a native banner ad is requested with a
        // listener that receives this activity. When offline, all three ad views stay hidden.
        if (App.isNetworkAvailable(App.getInstance())) {
            googleAdFrame.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
            nativeBannerText.setVisibility(View.VISIBLE);
            NativeBannerAd SmallNativeAd = new NativeBannerAd(App.getInstance(), SplashActivity.nativeBannerAdId1);
            SmallNativeAd.setAdListener(new NativeBannerAdListener(Activity_VideoPlayer.this, SmallNativeAd));
            SmallNativeAd.loadAd();
        } else {
            googleAdFrame.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
            nativeBannerText.setVisibility(View.GONE);
        }

        // Native Ad Code Finish

        // Progress Dialog
        dialog = new Dialog(Activity_VideoPlayer.this, R.style.DialogTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View layout = getLayoutInflater().inflate(R.layout.dialog_download, null);
        dialog.setContentView(layout);
        dialog.setCancelable(false);

        circleProgressView = layout.findViewById(R.id.circle_progress_normal);

        dialogText = dialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");

        LinearLayout dialogCancel = dialog.findViewById(R.id.tvDialogCancel);
        dialogCancel.setOnClickListener(new CancelDownloadListener(Activity_VideoPlayer.this));


            // Business Logic Goes Here
            Intent extra = getIntent();
            videos = (ArrayList<VideoItem>) extra.getSerializableExtra("arraylist");

            // The caller supplies the list and the start index; the index defaults to 0 when the
            // extra is absent.
            int pos = extra.getIntExtra("position", 0);
            videoName = extra.getStringExtra("name");
            String video = extra.getStringExtra("video");
            String frag = extra.getStringExtra("frag");
            // Init RecyclerView and adapter

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);

            // Snapping to one item per fling keeps the scroll offset near whole multiples of the
            // view height, which the page computation in onScrolled depends on.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            // The download and share buttons on each page report here with the adapter index of
            // their item.
            adapter = new VideoAdapter(context, videos, new VideoAdapter.OnItemClickListener() {
                public void onItemClick(int paramInt, VideoItem paramVideoItem, View view) {
                    DownloadPriority priority = DownloadPriority.HIGH;
                    switch (view.getId()) {
                        case R.id.button_download_video_activity:
                            // This calls the override below, which pauses the active player before
                            // any file work starts.
                            onPause();

                            String downLoadname = videoFilePath(videos.get(paramInt).name);
                            File downLoadfile = new File(downLoadname);
                            // The check is only on whether the derived path exists; for example,
                            // name "a" maps to videoDirectory + "a.mp4".
                            if (downLoadfile.exists()) {
                                Toast.makeText(getApplicationContext(), "Already video Download", Toast.LENGTH_SHORT).show();
                            } else {
                                String url = videos.get(paramInt).url;
                                // Each click builds a new DownloadManager with an OkHttp
                                // downloader and a limit of 3 concurrent downloads, and stores it
                                // in downloadManager, replacing any earlier one.
                                DownloadManager.Config fetchConfig = new DownloadManager.Config();
                                fetchConfig.context = Activity_VideoPlayer.this;
                                OkHttpClient client = new OkHttpClient.Builder().build();
                                fetchConfig.downloader = new OkHttpDownloader(client);
                                fetchConfig.concurrentLimit = 3;
                                DownloadManager fetch = downloadManager = new DownloadManager(fetchConfig);

                                // DownloadHelper is a lazily created shared instance, and start is
                                // called with the URL before the request is queued.
                                if (DownloadHelper.instance == null) {
                                    DownloadHelper.instance = new DownloadHelper(Activity_VideoPlayer.this);
                                }
                                DownloadHelper.instance.start(url, null);


                                // Showing a dialog for a finishing or detached activity throws
                                // BadTokenException; isFinishing guards the common case and the
                                // catch swallows the rest.
                                if (!isFinishing()) {
                                    try {
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                    } catch (WindowManager.BadTokenException e) {
                                        e.toString();
                                    }
                                }


                                // Up to 5 retries 2 seconds apart, with progress reported every
                                // second. The target path is the same one checked above, so once a
                                // download completes, the next click takes the already-downloaded
                                // branch.
                                DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                                requestBuilder.url(url);
                                requestBuilder.retries = 5;
                                requestBuilder.retryDelay(2L, TimeUnit.SECONDS);
                                requestBuilder.progressInterval(1L, TimeUnit.SECONDS);
                                requestBuilder.priority = priority;
                                requestBuilder.group = 3;
                                requestBuilder.file(videoFilePath(videos.get(paramInt).name));
                                requestBuilder.listener = new DownloadProgressListener(Activity_VideoPlayer.this);
                                downloadRequestId = fetch.enqueue(new DownloadRequest(requestBuilder, null));
                            }
                            break;
                        // Sharing needs a local file. An existing file is sent straight away;
                        // otherwise it is downloaded exactly as above, but with
                        // ShareProgressListener attached instead of DownloadProgressListener.
                        case R.id.button_share_video_activity:
                            onPause();
                            String name = AppConstants.videoDirectory + videos.get(paramInt).name;
                            File file = new File(videoFilePath(videos.get(paramInt).name));
                            String path = file.getPath();
                            if (file.exists()) {
                                File myFile = new File(videoFilePath(videos.get(paramInt).name));
                                // FileProvider turns the file path into a content URI under this
                                // authority, which has to match a provider declared in the
                                // manifest for the call to succeed.
                                Uri videoUri = FileProvider.getUriForFile(Activity_VideoPlayer.this, "com.briritor.allvideostatusdownloader.provider", myFile);

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("video/mp4");

                                String shareSubject = AppConstants.shareSubject;

                                share.putExtra(Intent.EXTRA_TEXT, "Best Video Status\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                                share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                                share.putExtra(Intent.EXTRA_STREAM, videoUri);
                                videoUri.toString();

                                // createChooser shows the app picker on every share rather than
                                // using a saved default.
                                startActivity(Intent.createChooser(share, "Share Video"));

                            } else {
                                String url = videos.get(paramInt).url;
                                DownloadManager.Config fetchConfig = new DownloadManager.Config();
                                fetchConfig.context = Activity_VideoPlayer.this;
                                OkHttpClient client = new OkHttpClient.Builder().build();
                                fetchConfig.downloader = new OkHttpDownloader(client);
                                fetchConfig.concurrentLimit = 3;
                                DownloadManager fetch = downloadManager = new DownloadManager(fetchConfig);

                                if (DownloadHelper.instance == null) {
                                    DownloadHelper.instance = new DownloadHelper(Activity_VideoPlayer.this);
                                }
                                DownloadHelper.instance.start(url, null);

                                if (!isFinishing()) {
                                    try {
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                    } catch (WindowManager.BadTokenException e) {
                                        e.toString();
                                    }
                                }


                                DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder();
                                requestBuilder.url(url);
                                requestBuilder.retries = 5;
                                requestBuilder.retryDelay(2L, TimeUnit.SECONDS);
                                requestBuilder.progressInterval(1L, TimeUnit.SECONDS);
                                requestBuilder.priority = priority;
                                requestBuilder.group = 3;
                                requestBuilder.file(videoFilePath(videos.get(paramInt).name));
                                requestBuilder.listener = new ShareProgressListener(Activity_VideoPlayer.this);
                                downloadRequestId = fetch.enqueue(new DownloadRequest(requestBuilder, null));
                            }
                            break;
                        default:
                            break;


                    }
                }
            });

            // Stable ids let the RecyclerView match items across updates; the adapter's getItemId
            // has to return per-item ids for this to hold.
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Integer division turns the scroll offset into a page index. For example,
                    // offset 2400 with a 1200-pixel-tall view gives page 2, and offsets part-way
                    // between pages round down to the earlier page.
                    int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                    // A new player is built only when the page index changes, so small scrolls
                    // within one page keep the current player running.
                    if (newPosition != position) {
                        // Set new position
                        position = newPosition;

                        // The old player is detached and released before the next one is built, so
                        // at most one player from this listener is alive at a time.
                        if (activePlayer != null) {
                            // Stop pre-player
                            activePlayer.removeListener(Activity_VideoPlayer.this);
                            activePlayer.release();
                        }

                        // Get item in currently scrolled position and init new player
                        VideoItem item = videos.get(position);
                        // Each page gets a new player with a default track selector and a
                        // progressive media source for the item's URL.
                        currentPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
                        DefaultDataSourceFactory dataFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "helo"));
                        Uri videoUri = Uri.parse(item.url);
                        // Sets how many bytes the source loads between its continue-loading
                        // checks.
                        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataFactory, new DefaultExtractorsFactory()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(videoUri);
                        currentPlayer.prepare(source);
                        currentPlayer.addListener(Activity_VideoPlayer.this);
                        // The page's item view is looked up by index so the player and the title
                        // can be bound to it.
                        View view = layoutManager.findViewByPosition(position);
                        PlayerView playerView = view.findViewById(R.id.playerview);
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        // repeat the current video
                        currentPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                        TextView audioName = view.findViewById(R.id.category_name);
                        audioName.setText("");
                        audioName.setText(item.name.trim());
                        playerView.setPlayer(currentPlayer);
                        // Playback starts as soon as the source is ready.
                        currentPlayer.setPlayWhenReady(true);
                        activePlayer = currentPlayer;
                        playCount++;
                        // AdManager.interstitialCounter is static and is checked before it is
                        // incremented, so the ad shows at counts 0, 5, 10 and so on, which is
                        // every fifth new page.
                        if (AdManager.interstitialCounter % 5 == 0) {
                            AdManager.showInterstitial(Activity_VideoPlayer.this);
                        }
                        AdManager.interstitialCounter++;
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });
            // Jumping to the start index makes RecyclerView call onScrolled after layout with dx
            // and dy of 0, and that call starts the first video.
            recyclerView.scrollToPosition(pos);

            //Go Back
            findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }

            });

        }



    /**
     * Keeps only the final segment of name and adds .mp4; for example, "clips/cat" gives
     * videoDirectory + "cat.mp4". The exists checks and both download targets go through this
     * method, so they agree on the path.
     */
    private static String videoFilePath(String name) {
        return AppConstants.videoDirectory + new File(name).getName() + ".mp4";
    }

    /**
     * Required by View.OnClickListener; the clicks in this activity go to the individual listeners
     * set in onCreate instead.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Managed-dialog hook. Id 0 builds a horizontal progress dialog ranging from 0 to 100, shows
     * it immediately and returns it; any other id gets null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:

                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file\u2026");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;

            default:
                return null;
        }
    }

    /**
     * Player.EventListener callbacks left empty; only playback state changes are acted on.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner follows buffering: it is visible while buffering and hidden once the player
        // is ready.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                progressBar.setVisibility(View.GONE);
                break;
            // Advances to the next page unless the last one ended; for example, with 5 items and
            // position 4, nothing happens. The smooth scroll then reaches onScrolled, which starts
            // the next player.
            case Player.STATE_ENDED:
                if (adapter.getItemCount() - 1 != position) {
                    lastPosition = position + 1;
                    // smooth scroll to next video
                    recyclerView.smoothScrollToPosition(lastPosition);
                }
                // no more video to play
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Releases the last player; earlier players were already released as the user scrolled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activePlayer != null) {
            activePlayer.release();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pauses without releasing, so the playback position and buffer are kept. onResume leaves the
     * player paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Repeats onPause's pause for the stopped state.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(false);
        }
    }
}
