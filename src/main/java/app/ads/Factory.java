package app.ads;

/** A provider that builds what it gives. */
public interface Factory<T> extends Provider<T> {
}
