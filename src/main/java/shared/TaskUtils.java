/*
 * Factories for TaskImpl: call completes a task from a callable run on an executor, and forResult
 * returns a task that has already succeeded.
 */
package shared;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtils {
    /** Runs the callable on the executor; its value or exception completes the task. */
    public static <T> ResultTask<T> call(Executor executor, final Callable<T> callable) {
        final TaskImpl<T> task = new TaskImpl<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Exception from the callable, checked or not, fails the task instead of
                    // escaping into the executor.
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            }
        });
        return task;
    }

    public static <T> ResultTask<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }
}
