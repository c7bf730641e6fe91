/*
 * Synchronized registry of lifecycle callbacks keyed by string; LinkedHashMap makes onStop reach
 * them in the order their keys were first added.
 */
package shared;

import java.util.LinkedHashMap;
import java.util.Map;

/** The callbacks of a lifecycle fragment, by key. */
public final class LifecycleCallbacks {
    private final Map<String, LifecycleFragment.Callback> callbacks = new LinkedHashMap<>();

    /**
     * Null when the key is absent; a callback of another type makes type.cast throw
     * ClassCastException.
     */
    public synchronized <T extends LifecycleFragment.Callback> T get(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    public synchronized void add(String key, LifecycleFragment.Callback callback) {
        callbacks.put(key, callback);
    }

    public synchronized void onStop() {
        for (LifecycleFragment.Callback callback : callbacks.values()) {
            callback.onStop();
        }
    }
}
