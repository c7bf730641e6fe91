/*
 * Completes through setResult or setException and hands itself to queued CompleteListenerEntry
 * objects; continueWithTask and onSuccessTask chain a new TaskImpl that mirrors the task a
 * continuation returns. The state fields are guarded by the task's monitor, while the listener
 * queue is lock-free and each entry is handed the task at most once, whichever thread flushes.
 */
package shared;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** A task completed once, by setResult or setException; each queued listener runs once. */
public class TaskImpl<T> implements ResultTask<T> {
    public final Queue<CompleteListenerEntry<T>> listenerQueue = new ConcurrentLinkedQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void setResult(T result) {
        synchronized (this) {
            complete = true;
            this.result = result;
        }
        // Flushes outside the lock, so listener code never runs while this task's monitor is held.
        flushIfComplete();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            complete = true;
            this.exception = exception;
        }
        flushIfComplete();
    }

    /** Hands the task to the queued listeners once it is complete. */
    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        CompleteListenerEntry<T> entry;
        // poll removes each entry atomically, so when completion and a new listener flush at the
        // same moment, each entry is still taken only once.
        while ((entry = listenerQueue.poll()) != null) {
            entry.onComplete(this);
        }
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public ResultTask<T> addOnCompleteListener(Executor executor, CompleteListener<T> listener) {
        // Queued before the completeness check: if the task completes in between, the completing
        // thread's flush picks the entry up, so no listener is lost; if already complete, it runs
        // now.
        listenerQueue.add(new CompleteListenerEntry<>(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public ResultTask<T> addOnSuccessListener(Executor executor, final SuccessListener<T> listener) {
        // Failed tasks are skipped without a call, so success listeners never see an exception.
        return addOnCompleteListener(executor, new CompleteListener<T>() {
            @Override
            public void onComplete(ResultTask<T> task) {
                if (task.isSuccessful()) {
                    listener.onSuccess(task.getResult());
                }
            }
        });
    }

    @Override
    public <R> ResultTask<R> continueWithTask(Executor executor, final Continuation<T, ResultTask<R>> continuation) {
        final TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor, new CompleteListener<T>() {
            @Override
            public void onComplete(ResultTask<T> task) {
                try {
                    // A null task from the continuation makes completeWith throw
                    // NullPointerException, which the catch turns into a failure of next.
                    next.completeWith(continuation.then(task));
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        });
        return next;
    }

    @Override
    public <R> ResultTask<R> onSuccessTask(final SuccessContinuation<? super T, R> continuation) {
        // IMMEDIATE runs the continuation on the thread that completes this task, or on the
        // caller's thread when it is already complete.
        return continueWithTask(TaskExecutors.IMMEDIATE, new Continuation<T, ResultTask<R>>() {
            @Override
            public ResultTask<R> then(ResultTask<T> task) throws Exception {
                if (!task.isSuccessful()) {
                    // Rethrowing makes the chained task fail with this same exception instead of
                    // running the continuation.
                    throw task.getException();
                }
                return continuation.then(task.getResult());
            }
        });
    }

    /** Completes this task as the given one completes. */
    private void completeWith(ResultTask<T> source) {
        // IMMEDIATE, so the mirrored outcome is set on the thread that completes the source.
        source.addOnCompleteListener(TaskExecutors.IMMEDIATE, new CompleteListener<T>() {
            @Override
            public void onComplete(ResultTask<T> task) {
                if (task.isSuccessful()) {
                    setResult(task.getResult());
                } else {
                    setException(task.getException());
                }
            }
        });
    }

    /** Cancels the listeners it holds when its activity stops. */
    public static class StopCallback implements LifecycleFragment.Callback {
        /**
         * Weak references, so holding an entry here does not keep it alive.
         */
        public final List<WeakReference> listeners = new ArrayList<>();

        public StopCallback(LifecycleFragment fragment) {
            // Registered under one fixed key, so a second StopCallback on the same fragment
            // replaces this one in its callbacks.
            fragment.addCallback("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (listeners) {
                for (WeakReference reference : listeners) {
                    CompleteListenerEntry entry = (CompleteListenerEntry) reference.get();
                    if (entry != null) {
                        entry.cancel();
                    }
                }
                // Cleared after cancelling, so a later stop touches none of these entries again.
                listeners.clear();
            }
        }
    }
}
