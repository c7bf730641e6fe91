package app.ads;

import android.os.Environment;

/**
 * Texts and folders that the screens share. Every folder ends with a separator, because callers
 * join file names to it by concatenation.
 */
public final class AppConstants {
    public static final String title = "All Video Status";
    public static final String shareSubject = "Best Video Status";
    public static final String root = Environment.getExternalStorageDirectory().getPath() + "/AllVideoStatus/";
    /** Save folders of the statuses of types 0, 1 and 2. */
    public static final String typeZeroPath = root + "WhatsApp/";
    public static final String typeOnePath = root + "WhatsApp Business/";
    public static final String typeTwoPath = root + "GBWhatsApp/";
    /** Save folder of the status videos. */
    public static final String saveFolderPath = root + "Status Videos/";
    /** Where the feed videos are downloaded. */
    public static final String videoDirectory = root + "Downloads/";
}
