/*
 * Wraps a lower-level failure as a checked exception, with static factories that tag IOExceptions,
 * general exceptions and runtime exceptions with type codes 0, 1 and 2.
 */
package app.ads;

import java.io.IOException;

public final class AdException extends Exception {
    public AdException(int type, Throwable previous, int messageId) {
        // Only the cause reaches the superclass, with a null message; type and messageId are not
        // stored.
        super(null, previous);
    }

    public static AdException fromIOException(IOException exception) {
        return new AdException(0, exception, -1);
    }

    public static AdException fromException(Exception exception, int messageId) {
        return new AdException(1, exception, messageId);
    }

    public static AdException fromRuntimeException(RuntimeException exception) {
        return new AdException(2, exception, -1);
    }
}
