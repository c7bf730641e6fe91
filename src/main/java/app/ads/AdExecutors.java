/*
 * Gives ad code one shared executor, the AsyncTask thread pool.
 */
package app.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor defaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
