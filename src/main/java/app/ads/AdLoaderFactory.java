/*
 * Dependency-injection factory that builds an AdLoader from an ad service and an executor, both
 * read from their providers each time get() is called.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class AdLoaderFactory implements Factory {
    public final Provider<AdService> serviceProvider;
    public final Provider<Executor> executorProvider;

    public AdLoaderFactory(Provider<AdService> serviceProvider, Provider<Executor> executorProvider) {
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        AdService value = this.serviceProvider.get();
        Executor value2 = executorProvider.get();
        // Each call builds a fresh loader, so the provider values are re-read per call and no
        // instance is kept between calls.
        AdLoader cached = new AdLoader<>(value, value2);
        Checks.checkNotNull(cached, "Cannot return null from a non-@Nullable @Provides method");
        return cached;
    }
}
