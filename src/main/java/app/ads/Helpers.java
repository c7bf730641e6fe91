package app.ads;

public final class Helpers {
    /** A provider that asks the given one once and then keeps giving that value. */
    public static <T> Provider<T> memoize(final Provider<T> provider) {
        return new Provider<T>() {
            private T value;
            private boolean done;

            @Override
            public synchronized T get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }

    public static <T> ResponseFuture<T> immediateFuture(T value) {
        return new ResponseFuture<>(value);
    }
}
