package app.ads;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

/** Tells the user that a download starts. */
public class DownloadHelper {
    public static DownloadHelper instance;
    public final Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    /** Shows the title, or the url's file name when there is none. */
    public void start(String url, String title) {
        String shown = title != null ? title : Uri.parse(url).getLastPathSegment();
        Toast.makeText(context, "Downloading " + shown, Toast.LENGTH_SHORT).show();
    }
}
