package shared;

/** Once the fetched config is active, it is no longer waiting as the fetched one. */
public final class ActivateListener implements ResultTask.SuccessListener<ConfigContainer> {
    public final RemoteConfig config;

    public ActivateListener(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public void onSuccess(ConfigContainer activated) {
        config.fetchedCache.clear();
    }
}
