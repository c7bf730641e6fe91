/*
 * Null checks that hand back their argument for inline use; a null argument throws
 * NullPointerException, with String.valueOf(message) when one is given.
 */
package app.ads;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
