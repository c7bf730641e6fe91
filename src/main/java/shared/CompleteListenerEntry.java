/*
 * Pairs a listener with the executor it must run on; TaskImpl queues these and hands each the
 * finished task, and StopCallback may cancel one before it runs.
 */
package shared;

import java.util.concurrent.Executor;

/** A listener queued on a task, run on its executor unless it was cancelled first. */
public class CompleteListenerEntry<T> {
    public final Executor executor;
    private volatile CompleteListener<T> listener;

    public CompleteListenerEntry(Executor executor, CompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(final ResultTask<T> task) {
        if (listener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Read again on the executor's thread, so a cancel between scheduling and running
                // still drops the call.
                CompleteListener<T> current = listener;
                if (current != null) {
                    current.onComplete(task);
                }
            }
        });
    }

    public void cancel() {
        listener = null;
    }
}
