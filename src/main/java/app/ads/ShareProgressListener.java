/*
 * When the download finishes, closes the progress dialog and shares the file as MP4 video with a
 * subject, a store link and the file itself.
 */
package app.ads;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;

import java.io.File;

/** A download made to be shared: once finished, the file goes out through the share chooser. */
public class ShareProgressListener extends DownloadProgressListener {
    public ShareProgressListener(Activity_VideoPlayer activity) {
        super(activity);
    }

    @Override
    public void onComplete(File file) {
        activity.dialog.dismiss();
        // Other apps get a content URI from FileProvider; the authority must match a declared
        // provider or getUriForFile throws.
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_SUBJECT, AppConstants.shareSubject)
                .putExtra(Intent.EXTRA_TEXT, "Best Video Status\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName())
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.briritor.allvideostatusdownloader.provider", file));
        activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
