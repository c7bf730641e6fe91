/*
 * Callback handed a task once it completes, whether it succeeded or failed.
 */
package shared;

public interface CompleteListener<T> {
    void onComplete(ResultTask<T> task);
}
