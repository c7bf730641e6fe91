/*
 * Subclasses name the folders and handle taps; onResume rescans those folders each time the
 * fragment resumes, putting .jpg, .jpeg and .png files into images and .mp4 files into videos,
 * while shown keeps both in the order found for the two-column grid. The adapter reads shown
 * directly, and a tap maps the item back to its index within images or videos, which is the
 * position handed to openImage or openVideo.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briritor.allvideostatusdownloader.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the images and videos in some folders, read again each time the page shows; a tap
 * opens the image or video pager at that file.
 */
public abstract class FileListFragment extends Fragment {
    public final ArrayList<StatusItem> images = new ArrayList<>();
    public final ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * shown is the mixed list the grid displays; images and videos hold the same objects split by
     * kind, so their indexes differ from grid positions.
     */
    public final ArrayList<Object> shown = new ArrayList<>();
    public RecyclerView list;

    /** The folders to list; a file's type is the index of its folder. */
    public abstract String[] folders();

    public abstract void openImage(int position, StatusItem item);

    public abstract void openVideo(int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(new Grid());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        images.clear();
        videos.clear();
        shown.clear();
        String[] folders = folders();
        for (int type = 0; type < folders.length; type++) {
            File[] files = new File(folders[type]).listFiles();
            // listFiles gives null for a missing or unreadable folder; that folder then adds
            // nothing instead of throwing.
            for (File file : files == null ? new File[0] : files) {
                // Lowercased so extensions match in any case, e.g. CLIP.MP4 counts as a video.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    // type is the folder's index: a file from the second folder gets type 1.
                    StatusItem image = new StatusItem(file.getPath(), file.getName(), type);
                    images.add(image);
                    shown.add(image);
                } else if (name.endsWith(".mp4")) {
                    VideoItem video = new VideoItem(file.getName(), file.getName(), null, file.getPath());
                    videos.add(video);
                    shown.add(video);
                }
            }
        }
        // Needs list from onCreateView; all three lists were rebuilt from scratch, so the whole
        // grid redraws.
        list.getAdapter().notifyDataSetChanged();
    }

    class Grid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_grid, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object item = shown.get(position);
            // image is fixed when the row binds, while the click handler reads the item again by
            // the holder's position at tap time.
            final boolean image = item instanceof StatusItem;
            String path = image ? ((StatusItem) item).path : ((VideoItem) item).path;
            ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(new File(path).getName());
            Glide.with(holder.itemView).load(path).placeholder(R.drawable.placeholder_thumb)
                    .into((ImageView) holder.itemView.findViewById(R.id.thumbnail));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object clicked = shown.get(holder.getAdapterPosition());
                    if (image) {
                        // indexOf finds the same object in images, turning a grid position into a
                        // pager position: with shown [image A, video B, image C], tapping C at 2
                        // opens image index 1.
                        openImage(images.indexOf(clicked), (StatusItem) clicked);
                    } else {
                        openVideo(videos.indexOf(clicked));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
