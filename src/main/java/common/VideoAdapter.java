/*
 * Makes one page per VideoItem and sends clicks on both buttons to one listener with the position,
 * the item and the clicked view, from which the listener can tell download from share.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briritor.allvideostatusdownloader.R;

import java.util.ArrayList;

import app.ads.VideoItem;

/**
 * Full-screen video pages; the player screens put the player and title into the page in view and
 * get the clicks of its two buttons.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.PageHolder> {
    public final Context context;
    public final ArrayList<VideoItem> videos;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, VideoItem item, View view);
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> videos, OnItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each page inflates the full-screen item layout, which holds the two buttons.
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final PageHolder holder, int position) {
        // A new listener is made on each bind; it reads the position at click time, so a page
        // moved after binding reports where it is now.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int at = holder.getAdapterPosition();
                listener.onItemClick(at, videos.get(at), view);
            }
        };
        holder.itemView.findViewById(R.id.button_download_video_activity).setOnClickListener(click);
        holder.itemView.findViewById(R.id.button_share_video_activity).setOnClickListener(click);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a page's id changes when the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
