/*
 * Fills the shared file list from five folders and opens a tapped item in the saved-image or
 * saved-video screen.
 */
package app.ads;

import android.content.Intent;

import com.briritor.allvideostatusdownloader.activity.Activity_Download_image;
import com.briritor.allvideostatusdownloader.activity.Activity_Download_video;

/** What the app saved: the save folders of the three status types, the status videos and the downloads. */
public class SavedFragment extends FileListFragment {
    @Override
    public String[] folders() {
        return new String[]{AppConstants.typeZeroPath, AppConstants.typeOnePath, AppConstants.typeTwoPath,
                AppConstants.saveFolderPath, AppConstants.videoDirectory};
    }

    @Override
    public void openImage(int position, StatusItem item) {
        // The list goes through MediaRepository rather than the intent; the position, the item
        // type as text and atype "0", where StatusFragment sends "1", go as extras.
        MediaRepository.items = images;
        startActivity(new Intent(getContext(), Activity_Download_image.class).putExtra("positionnn", position)
                .putExtra("type", String.valueOf(item.type)).putExtra("atype", "0"));
    }

    @Override
    public void openVideo(int position) {
        startActivity(new Intent(getContext(), Activity_Download_video.class).putExtra("arraylist1", videos).putExtra("positionnn1", position));
    }
}
