/*
 * newCall builds a GET call for a url; save then runs it on the calling thread and streams the
 * body into a file while reporting progress.
 */
package app.ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads over OkHttp. */
public class OkHttpDownloader {
    public final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(String url) {
        return client.newCall(new Request.Builder().url(url).build());
    }

    public interface Progress {
        void onProgress(int percent);
    }

    /** Writes the response body to the file, reporting the percent done at most once per interval. */
    public void save(Call call, File file, long intervalMillis, Progress progress) throws IOException {
        // The response is closed when the block ends, also when the status check throws.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            // The parent folders must exist before FileOutputStream can create the file.
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                long reported = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.nanoTime() / 1000000;
                    // A length not above zero, such as an unknown one, gives no progress at all;
                    // the chunk that brings the count up to the length reports even inside the
                    // interval, so a complete download ends at 100.
                    if (total > 0 && (now - reported >= intervalMillis || done == total)) {
                        reported = now;
                        // Done times 100 is computed as a long before dividing: 512 of 2048 bytes
                        // gives 25.
                        progress.onProgress((int) (done * 100 / total));
                    }
                }
            }
        }
    }
}
