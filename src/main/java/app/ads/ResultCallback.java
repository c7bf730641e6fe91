/*
 * Gets a step's outcome: a failure, or success with its result.
 */
package app.ads;

public interface ResultCallback {
    void onFailure();

    void onSuccess(Object result);
}
