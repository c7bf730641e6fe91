/*
 * Shows a vertically snapping list of videos passed in the intent and plays only the row in view.
 * A scroll listener works out the visible page from the scroll offset. It then releases the
 * previous ExoPlayer and builds a new one bound to that row's PlayerView. When a video ends, the
 * list scrolls to the next row, which triggers the same swap. Row buttons either delete the video
 * file after a confirmation dialog or share .mp4 files. Lifecycle callbacks pause or release the
 * one live player through lastPlayer. A native banner ad loads first when a network is available.
 */
package com.briritor.allvideostatusdownloader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.utils.App;

import java.io.File;
import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.ads.AdManager;
import app.ads.AppConstants;
import app.ads.NativeBannerAdListener;
import app.ads.VideoItem;
import common.VideoAdapter;

@SuppressLint("WrongConstant")
public class Activity_Download_video extends AppCompatActivity implements Player.EventListener, View.OnClickListener {

	/**
	 * -1 means no page yet, so the first computed page always counts as new and starts a player.
	 */
	public int currentPosition = -1;
	/**
	 * Both count the page changes handled by the scroll listener, and playCounter mirrors
	 * viewCount.
	 */
	public int playCounter, viewCount = 0;

	public Context context;
	public VideoAdapter videoAdapter;
	public LinearLayoutManager layoutManager;
	/**
	 * currentPlayer is the player just built, and lastPlayer keeps the same reference so the next
	 * page change, pause, stop and destroy can reach it.
	 */
	public SimpleExoPlayer currentPlayer, lastPlayer;

	public ArrayList<VideoItem> videoList;

	public NativeAdLayout nativeBannerAdLayout;
	public TextView nativeBannerText;
	public FrameLayout googleAdFrame;

	public RecyclerView recyclerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_watchvideo);

		nativeBannerAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
		nativeBannerText = findViewById(R.id.text_view_facebook_native_banner);
		googleAdFrame = findViewById(R.id.frame_layout_google);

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

		videoList = new ArrayList<>();
		context = this;



		Intent intent = getIntent();

		String video = intent.getStringExtra("video");
		String type = intent.getStringExtra("type");
		String action = intent.getStringExtra("atype");
		// The list arrives as a serialized ArrayList and becomes the same list the adapter shows
		// and delete() shrinks.
		ArrayList<VideoItem> listItems = (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist1");
		int position = intent.getIntExtra("positionnn1", 0);
		String fragment = intent.getStringExtra("frag");

		videoList = listItems;

		recyclerView = findViewById(R.id.recylerview);

		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(false);

		// Snapping settles each fling on a single row, so the list behaves as a vertical pager.
		PagerSnapHelper pageSnapHelper = new PagerSnapHelper();
		pageSnapHelper.attachToRecyclerView(recyclerView);

		videoAdapter = new VideoAdapter(context, videoList, new VideoAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, VideoItem item, View view) {
				switch (view.getId()) {

					case R.id.button_download_video_activity:
						// Pauses the current player before the dialog appears.
						onPause();


						boolean hasPermission = true;
						int i = Build.VERSION.SDK_INT;
						// On API 23 and up, a check result other than 0 (granted) requests the
						// permission and skips the dialog for this tap. The user must tap again
						// once the permission is granted.
						if (i >= 23 && Activity_Download_video.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
							Activity_Download_video.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
							hasPermission = false;
						}
						if (hasPermission)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Download_video.this);
							builder.setTitle("Delete entry");
							builder.setMessage("Are you sure you want to delete video?");
							builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface DialogInterface, int i) {
									// Deletes the file and drops it from the list on success, then
									// closes the activity.
									delete(position, videoList.get(position).path);
									((Activity) context).finish();
									// tells the adapter's observers that the data changed
									videoAdapter.notifyDataSetChanged();
								}
							});
							builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.cancel();
								}
							});
							builder.show();
						}
						break;
					case R.id.button_share_video_activity:
						onPause();
						// Only .mp4 paths are shared, as a file Uri with a store link to this
						// package in the text. Other paths do nothing.
						if (videoList.get(position).path.endsWith(".mp4")) {
							String videourl = videoList.get(position).path;
							Intent videostatusshare = new Intent(Intent.ACTION_SEND);
							videostatusshare.putExtra(Intent.EXTRA_TEXT, "Best Video Status\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
							videostatusshare.putExtra(Intent.EXTRA_SUBJECT, AppConstants.shareSubject);

							videostatusshare.setType("video/mp4");
							videostatusshare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videourl)));
							startActivity(Intent.createChooser(videostatusshare, "Share via"));
						}
						break;
				}
			}
		});

		videoAdapter.setHasStableIds(true);

		recyclerView.setAdapter(videoAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Integer division turns the scroll offset into a page index. With a 1920 px tall
				// list, an offset of 3840 gives page 2, while 3000 still gives page 1 until the
				// next row is fully in place.
				int position = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

				if (position != currentPosition) {

					currentPosition = position;

					// The previous player is released before a new one is built, so at most one
					// player is alive at a time.
					if (lastPlayer != null) {
						lastPlayer.removeListener(Activity_Download_video.this);
						lastPlayer.release();
					}

					VideoItem videoItem = videoList.get(currentPosition);
					currentPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();

					DefaultDataSourceFactory factory = new DefaultDataSourceFactory(
							context, Util.getUserAgent(context, "helo"));
					Uri uri = Uri.parse(videoItem.path);

					DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

					// The source checks whether to keep loading after every 1 MiB read.
					ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(factory,
							extractorsFactory).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);

					currentPlayer.prepare(mediaSource);

					currentPlayer.addListener(Activity_Download_video.this);


					// The row view for the new page supplies both the PlayerView and the title
					// view.
					View view = layoutManager.findViewByPosition(currentPosition);

					PlayerView playerView = view.findViewById(R.id.playerview);

					playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

					// Loops the current video.
					currentPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

					TextView tv = view.findViewById(R.id.category_name);
					tv.setText("");

					tv.setText(videoItem.title.trim());

					playerView.setPlayer(currentPlayer);

					currentPlayer.setPlayWhenReady(true);

					lastPlayer = currentPlayer;

					viewCount++;
					playCounter = viewCount;
					// An interstitial shows when the shared counter is a multiple of 5 before it
					// is incremented. That is one page change in every five, for example at
					// counter values 0, 5 and 10.
					if (AdManager.interstitialCounter % 5 == 0) {
						AdManager.showInterstitial(Activity_Download_video.this);
					}
					AdManager.interstitialCounter++;
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}
		});
		// Jumps to the tapped item. The scroll listener then maps the resulting offset to this
		// page and starts its player.
		recyclerView.scrollToPosition(position);
		findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * Removes the item only if the file existed and was deleted. A missing file leaves the list
	 * unchanged with no toast, and a failed delete keeps the item and shows a failure toast.
	 */
	public void delete(int position, String path) {
		File file = new File(path);
		if (file.exists()) {
			if (file.delete()) {
				videoList.remove(position);
				Toast.makeText(context, "Delete Success", Toast.LENGTH_SHORT).show();
				System.out.println("file Deleted :" + path);
			} else {
				Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
				System.out.println("file not Deleted :" + path);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releasing lastPlayer frees the single live player, because each earlier player was
		// released on a page change.
		if (lastPlayer != null)
			lastPlayer.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume only calls super, so playback stays paused until a page change builds a new
		// player.
		if (lastPlayer != null)
			lastPlayer.setPlayWhenReady(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();

		if (lastPlayer != null)
			lastPlayer.setPlayWhenReady(false);
	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
	}

	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

		switch (playbackState) {

			// playback has ended: move on to the next video
			case Player.STATE_ENDED:
				// On the last item nothing scrolls. Otherwise the smooth scroll leads onScrolled
				// to swap in the next page's player.
				if (videoAdapter.getItemCount() - 1 != currentPosition)
					recyclerView.smoothScrollToPosition(currentPosition + 1);
				break;

			default:
				break;
		}

	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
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

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
	}
}
