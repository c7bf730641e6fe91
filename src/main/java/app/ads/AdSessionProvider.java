/*
 * Supplies a ListenerBinding that pairs the tracker from adSessionSource with
 * AdExecutors.defaultExecutor. Each get call fetches from the provider again and builds a new
 * binding, which is checked for null before it is returned.
 */
package app.ads;

public final class AdSessionProvider
    implements Factory
{

    @Override
    public final Object get()
    {
        AdSessionTracker tracker = adSessionSource.get();
        ListenerBinding binding = new ListenerBinding<>(tracker, AdExecutors.defaultExecutor);
        Checks.checkNotNull(binding, "Cannot return null from a non-@Nullable @Provides method");
        return binding;
    }

    public final Provider<AdSessionTracker> adSessionSource;

    public AdSessionProvider(AdSessionModule module, Provider<AdSessionTracker> provider)
    {
        adSessionSource = provider;
    }
}
