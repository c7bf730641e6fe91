package app.ads;

/** Wraps an object handed across the ad SDK's interfaces. */
public final class ObjectWrapper {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
