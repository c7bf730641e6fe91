package shared;

import android.content.Context;

import com.briritor.allvideostatusdownloader.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Config values fetched from the config server: a fetch is cached, then activated; getString reads
 * the activated values.
 */
public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigCache fetchedCache;
    public final ConfigCache activatedCache;
    public final FetchHandler fetchHandler;

    public RemoteConfig(Context context) {
        fetchedCache = new ConfigCache(new File(context.getFilesDir(), "remote_config_fetched.json"));
        activatedCache = new ConfigCache(new File(context.getFilesDir(), "remote_config_activated.json"));
        fetchHandler = new FetchHandler(context.getString(R.string.remote_config_url), executor, fetchedCache,
                context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }

    /** The activated value of the key, or "" when there is none. */
    public String getString(String key) {
        ConfigContainer activated = activatedCache.getBlocking();
        return activated == null ? "" : activated.configs.optString(key, "");
    }
}
