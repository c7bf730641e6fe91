/*
 * Two executors for task callbacks: one posts to the main looper, the other runs inline on the
 * calling thread.
 */
package shared;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts even when already on the main thread, so the command runs later, not inside
            // the caller.
            handler.post(command);
        }
    };

    /** Runs on the thread that completes the task. */
    public static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
