/*
 * Serves one shared FlagSet. A DefaultFlagSet is wrapped in an InstanceSupplier and passed through
 * Helpers.memoize, and INSTANCE exposes the result through get.
 */
package app.ads;

public final class SingletonSupplier
    implements Provider
{

    @Override
    public final Object get()
    {
        return supplier.get();
    }

    public static SingletonSupplier INSTANCE = new SingletonSupplier();
    public final Provider<FlagSet> supplier;

    public SingletonSupplier()
    {
        DefaultFlagSet flags = new DefaultFlagSet();
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(flags);
        supplier = Helpers.memoize(instanceSupplier);
    }

}
