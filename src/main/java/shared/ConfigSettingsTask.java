/*
 * Callable that copies the minimum fetch interval from the settings into the fetch handler's
 * metadata preferences.
 */
package shared;

import java.util.concurrent.Callable;

/** Stores the settings where the fetch reads them. */
public final class ConfigSettingsTask implements Callable<Void> {
    public final RemoteConfig config;
    public final RemoteConfigSettings settings;

    public ConfigSettingsTask(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // commit, unlike apply, writes synchronously, so the value is stored by the time call
        // returns.
        config.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
