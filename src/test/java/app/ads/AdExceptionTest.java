/*
 * Checks that each of the three AdException factory methods keeps the given exception as its cause
 * and adds no message of its own.
 */
package app.ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

public class AdExceptionTest {
    @Test
    public void factoriesKeepTheCauseAndNoMessage() {
        IOException io = new IOException("disk");
        Exception plain = new Exception("plain");
        RuntimeException runtime = new IllegalStateException("state");
        AdException[] built = {
                AdException.fromIOException(io), AdException.fromException(plain, 7),
                AdException.fromRuntimeException(runtime)};
        // Same order as built, so index i pairs each result with the exception it was made from.
        Throwable[] causes = {io, plain, runtime};
        for (int i = 0; i < built.length; i++) {
            assertSame(causes[i], built[i].getCause());
            assertNull(built[i].getMessage());
        }
    }
}
