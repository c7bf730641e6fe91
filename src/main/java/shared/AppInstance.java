/*
 * Holds one process-wide instance, built on first use from the application context, that registers
 * a RemoteConfigComponent in a type-keyed map so callers look components up by their class.
 */
package shared;

import android.content.Context;

import com.briritor.allvideostatusdownloader.utils.App;

import java.util.HashMap;
import java.util.Map;

/** The app's one instance of the config services, with its components by type. */
public final class AppInstance {
    private static AppInstance instance;
    public final Context context;
    public final Components components = new Components();
    public boolean deleted;

    private AppInstance(Context context) {
        this.context = context;
        // Registered here, so a lookup of RemoteConfigComponent.class finds it from construction
        // on.
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance(App.getInstance());
        }
        return instance;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    public static final class Components {
        private final Map<Class<?>, Object> byType = new HashMap<>();

        <T> void put(Class<T> type, T component) {
            byType.put(type, component);
        }

        /**
         * Returns null when nothing was put for the type, since type.cast passes null through.
         */
        public <T> T get(Class<T> type) {
            return type.cast(byType.get(type));
        }
    }
}
