package app.ads;

import android.widget.EditText;

/** The search field of the category list on screen. */
public final class VideoSearch {
    public static EditText searchField;
}
