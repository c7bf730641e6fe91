/*
 * Creates the default RemoteConfig lazily on first request and returns that same instance
 * afterwards; synchronized so concurrent first calls cannot build two.
 */
package shared;

import android.content.Context;

public final class RemoteConfigComponent {
    public final Context context;
    private RemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new RemoteConfig(context);
        }
        return defaultConfig;
    }
}
