/*
 * Lists statuses from three folders under external storage and opens a tapped one in the status
 * image or video screen.
 */
package app.ads;

import android.content.Intent;
import android.os.Environment;

import com.briritor.allvideostatusdownloader.activity.Wp_image_Activity;
import com.briritor.allvideostatusdownloader.activity.wp_video_Activity;

import shared.StatusData;

/** The statuses that WhatsApp keeps on the device, one folder for each save folder's type. */
public class StatusFragment extends FileListFragment {
    /**
     * The paths are fixed once, when the class loads, from the external storage root at that time.
     */
    public static final String[] STATUS_FOLDERS = {
            Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/",
            Environment.getExternalStorageDirectory() + "/WhatsApp Business/Media/.Statuses/",
            Environment.getExternalStorageDirectory() + "/GBWhatsApp/Media/.Statuses/"};

    @Override
    public String[] folders() {
        return STATUS_FOLDERS;
    }

    @Override
    public void openImage(int position, StatusItem item) {
        // The list goes through StatusData rather than the intent; atype is "1" here and "0" in
        // SavedFragment.
        StatusData.images = images;
        startActivity(new Intent(getContext(), Wp_image_Activity.class).putExtra("positionnn", position)
                .putExtra("type", String.valueOf(item.type)).putExtra("atype", "1"));
    }

    @Override
    public void openVideo(int position) {
        // The video list goes as a serializable extra under keys of its own, arraylist2 and pos.
        startActivity(new Intent(getContext(), wp_video_Activity.class).putExtra("arraylist2", videos).putExtra("pos", position));
    }
}
