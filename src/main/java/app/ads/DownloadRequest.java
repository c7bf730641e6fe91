package app.ads;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** A download request: the url saved to a file, with its retries, progress interval and priority. */
public class DownloadRequest {
    public final String url;
    public final String file;
    public final int retries;
    public final long retryDelayMillis;
    public final long progressIntervalMillis;
    public final DownloadPriority priority;
    /** The group the caller puts the request in. */
    public final int group;
    public final Listener listener;

    public DownloadRequest(Builder builder, Object extras) {
        url = builder.url;
        file = builder.file;
        retries = builder.retries;
        retryDelayMillis = builder.retryDelayMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.priority;
        group = builder.group;
        listener = builder.listener;
    }

    /** Callbacks of a download, on the main thread. */
    public interface Listener {
        void onProgress(int percent);

        void onComplete(File file);

        void onError(Exception error);
    }

    public static class Builder {
        public String url;
        public String file;
        /** Attempts after a failed one. */
        public int retries;
        public long retryDelayMillis;
        public long progressIntervalMillis;
        public DownloadPriority priority = DownloadPriority.NORMAL;
        public int group;
        public Listener listener;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** The wait before a failed download is tried again. */
        public Builder retryDelay(long time, TimeUnit unit) {
            retryDelayMillis = unit.toMillis(time);
            return this;
        }

        /** The shortest time between two progress reports. */
        public Builder progressInterval(long time, TimeUnit unit) {
            progressIntervalMillis = unit.toMillis(time);
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }
    }
}
