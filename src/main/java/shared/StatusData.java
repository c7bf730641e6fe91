package shared;

import java.util.ArrayList;

import app.ads.StatusItem;

/** The status images that the status image pager shows. */
public final class StatusData {
    public static ArrayList<StatusItem> images = new ArrayList<>();
}
