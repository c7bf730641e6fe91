package app.ads;

/** Gives the one instance it was made with. */
public final class InstanceSupplier<T> implements Provider<T> {
    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
