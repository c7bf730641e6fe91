package app.ads;

import java.util.ArrayList;

/** The saved images that the saved image pager shows. */
public final class MediaRepository {
    public static ArrayList<StatusItem> items = new ArrayList<>();
}
