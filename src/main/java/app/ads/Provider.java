package app.ads;

/** Gives a value on each call. */
public interface Provider<T> {
    T get();
}
