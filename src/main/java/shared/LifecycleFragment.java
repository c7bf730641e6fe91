package shared;

/** A headless fragment that tells its callbacks when its activity stops. */
public interface LifecycleFragment {
    LifecycleCallbacks callbacks();

    default <T extends Callback> T getCallbackOrNull(String key, Class<T> type) {
        return callbacks().get(key, type);
    }

    default void addCallback(String key, Callback callback) {
        callbacks().add(key, callback);
    }

    interface Callback {
        void onStop();
    }
}
