package app.ads;

import android.view.View;

import com.briritor.allvideostatusdownloader.activity.Activity_VideoPlayer;

/** The download dialog's cancel row: stops the running download and closes the dialog. */
public class CancelDownloadListener implements View.OnClickListener {
    public final Activity_VideoPlayer activity;

    public CancelDownloadListener(Activity_VideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.downloadManager != null) {
            activity.downloadManager.cancel(activity.downloadRequestId);
        }
        activity.dialog.dismiss();
    }
}
