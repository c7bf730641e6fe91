package app.ads;

import java.io.Serializable;

/**
 * One video of a list. A feed video has its url and its thumbnail as path; a file on the device
 * has its path.
 */
public class VideoItem implements Serializable {
    public String name;
    public String title;
    public String url;
    public String path;

    public VideoItem(String name, String title, String url, String path) {
        this.name = name;
        this.title = title;
        this.url = url;
        this.path = path;
    }
}
