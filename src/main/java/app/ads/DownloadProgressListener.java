package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;
import com.briritor.allvideostatusdownloader.utils.App;

import java.io.File;

/**
 * Shows a download's progress in the player screen's dialog; a finished download closes it, is
 * scanned and may bring the rate dialog.
 */
public class DownloadProgressListener implements DownloadRequest.Listener {
    public final Activity_VideoPlayer activity;

    public DownloadProgressListener(Activity_VideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        activity.circleProgressView.setProgress(percent);
        activity.dialogText.setText("Downloading " + percent + "%");
    }

    @Override
    public void onComplete(File file) {
        activity.dialog.dismiss();
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(activity, "Video Saved", Toast.LENGTH_SHORT).show();
        // The rule of the status video screen: an even counter, not rated, not dismissed.
        if (App.counter % 2 == 0 && !activity.getSharedPreferences("my_pref", 0).getBoolean("rate", false) && !App.rateDismissed) {
            activity.showRateDialog();
        }
    }

    @Override
    public void onError(Exception error) {
        activity.dialog.dismiss();
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
