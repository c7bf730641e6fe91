/*
 * Binds each VideoItem to a grid cell with its title and a Glide thumbnail; a tap sends the whole
 * list, the position and the item's name to the player. The filter, which Filter runs on a
 * background thread, builds the kept list, then replaces the adapter's own list with it on the
 * main thread.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briritor.allvideostatusdownloader.R;
import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;

import java.util.ArrayList;

/**
 * The grid of a category's videos; a tap opens the player at that video. The filter keeps only
 * the current videos whose title holds the text.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    /**
     * Shared with the filter, which empties and refills this same list.
     */
    public final ArrayList<VideoItem> videos;
    public final Context context;

    public VideoAdapter(ArrayList<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoItem item = videos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(item.title);
        // The placeholder shows until the thumbnail at path loads.
        Glide.with(context).load(item.path).placeholder(R.drawable.placeholder_thumb)
                .into((ImageView) holder.itemView.findViewById(R.id.thumbnail));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made after binding.
                int at = holder.getAdapterPosition();
                context.startActivity(new Intent(context, Activity_VideoPlayer.class)
                        .putExtra("arraylist", videos).putExtra("position", at).putExtra("name", videos.get(at).name));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            ArrayList<VideoItem> kept = new ArrayList<>();
            // Matching ignores case; an empty text matches every item with a title, and items with
            // no title never match.
            String wanted = text.toString().toLowerCase();
            // The loop walks a copy, not the list that publishResults clears and refills.
            for (VideoItem item : new ArrayList<>(videos)) {
                if (item.title != null && item.title.toLowerCase().contains(wanted)) {
                    kept.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            // Clearing and refilling in place keeps the same list object that the click handlers
            // and the item count read; notifyDataSetChanged then redraws every cell.
            videos.clear();
            videos.addAll((ArrayList<VideoItem>) results.values);
            notifyDataSetChanged();
        }
    };
}
