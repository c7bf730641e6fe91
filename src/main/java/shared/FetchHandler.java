/*
 * Fetches config entries over HTTP with OkHttp, skipping the request while the last fetch time
 * stored in shared preferences lies within the given interval. A fresh response's "entries" object
 * becomes a ConfigContainer written through the fetched ConfigCache, and the fetch time goes into
 * the same preferences that ConfigSettingsTask writes to.
 */
package shared;

import android.content.SharedPreferences;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches the config from the server, at most once per minimum interval. */
public final class FetchHandler {
    /**
     * 43200 seconds is 12 hours.
     */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final String url;
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final Metadata metadata;
    private final OkHttpClient client = new OkHttpClient();

    public FetchHandler(String url, Executor executor, ConfigCache fetchedCache, SharedPreferences preferences) {
        this.url = url;
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.metadata = new Metadata(preferences);
    }

    /** The settings and the time of the last fetch. */
    public static final class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /**
     * Within the interval since the last fetch, the cached fetch (which may be none); else a new
     * fetch, cached before it is given.
     */
    public static ResultTask<ConfigContainer> fetchIfNeeded(FetchHandler handler, long intervalSeconds,
                                                            ResultTask<ConfigContainer> cachedTask) throws IOException {
        long now = System.currentTimeMillis();
        // -1 means no fetch has been recorded yet, which forces a request.
        long last = handler.metadata.preferences.getLong("last_fetch_time_in_millis", -1L);
        // Example: with interval 43200 the limit is 43,200,000 ms; a last fetch 1,000,000 ms ago
        // returns the cached task unchanged, whose result may be null.
        if (last >= 0 && now - last < intervalSeconds * 1000L) {
            return cachedTask;
        }
        Request request = new Request.Builder().url(handler.url).build();
        String body;
        // execute is synchronous, so this blocks the calling thread until the response arrives;
        // try-with-resources closes the response on every path.
        try (Response response = handler.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Config fetch failed: HTTP " + response.code());
            }
            body = response.body().string();
        }
        JSONObject entries;
        try {
            entries = new JSONObject(body).getJSONObject("entries");
        } catch (org.json.JSONException e) {
            // JSON errors are rethrown as IOException so callers see one failure type for the
            // whole fetch.
            throw new IOException("Config fetch failed: " + e.getMessage());
        }
        handler.metadata.preferences.edit().putLong("last_fetch_time_in_millis", now).apply();
        return handler.fetchedCache.put(new ConfigContainer(entries, new Date(now)), true);
    }
}
