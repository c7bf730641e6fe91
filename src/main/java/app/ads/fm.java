package app.ads;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** A download request: the url saved to a file, with its retries, progress interval and priority. */
public class fm {
    public final String url;
    public final String file;
    public final int retries;
    public final long retryDelayMillis;
    public final long progressIntervalMillis;
    public final lm priority;
    /** The group the caller puts the request in. */
    public final int group;
    public final Listener listener;

    public fm(b builder, Object extras) {
        url = builder.url;
        file = builder.file;
        retries = builder.c;
        retryDelayMillis = builder.retryDelayMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.g;
        group = builder.i;
        listener = builder.j;
    }

    /** Callbacks of a download, on the main thread. */
    public interface Listener {
        void onProgress(int percent);

        void onComplete(File file);

        void onError(Exception error);
    }

    public static class b {
        public String url;
        public String file;
        /** Attempts after a failed one. */
        public int c;
        public long retryDelayMillis;
        public long progressIntervalMillis;
        public lm g = lm.NORMAL;
        public int i;
        public Listener j;

        public b d(String url) {
            this.url = url;
            return this;
        }

        /** The wait before a failed download is tried again. */
        public b c(long time, TimeUnit unit) {
            retryDelayMillis = unit.toMillis(time);
            return this;
        }

        /** The shortest time between two progress reports. */
        public b b(long time, TimeUnit unit) {
            progressIntervalMillis = unit.toMillis(time);
            return this;
        }

        public b a(String file) {
            this.file = file;
            return this;
        }
    }
}
