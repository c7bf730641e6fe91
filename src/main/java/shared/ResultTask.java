package shared;

import java.util.concurrent.Executor;

/** The result of work that may not be done yet; listeners and continuations run on the given executors. */
public interface ResultTask<T> {
    boolean isComplete();

    boolean isSuccessful();

    T getResult();

    Exception getException();

    ResultTask<T> addOnCompleteListener(Executor executor, CompleteListener<T> listener);

    ResultTask<T> addOnSuccessListener(Executor executor, SuccessListener<T> listener);

    /** The task of the continuation, which receives this task once it is complete. */
    <R> ResultTask<R> continueWithTask(Executor executor, Continuation<T, ResultTask<R>> continuation);

    /** On success, the task that the continuation makes of the result; else this failure. */
    <R> ResultTask<R> onSuccessTask(SuccessContinuation<? super T, R> continuation);

    interface Continuation<T, R> {
        R then(ResultTask<T> task) throws Exception;
    }

    interface SuccessContinuation<T, R> {
        ResultTask<R> then(T result) throws Exception;
    }

    interface SuccessListener<T> {
        void onSuccess(T result);
    }
}
