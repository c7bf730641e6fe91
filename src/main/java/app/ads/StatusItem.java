package app.ads;

import java.io.Serializable;

/** A saved status file; its type (0, 1, 2) picks the save folder it is copied to. */
public class StatusItem implements Serializable {
    public String path;
    public String name;
    public int type;

    public StatusItem(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
