/*
 * Holds one result queue of pending work, made with the manager.
 */
package app.ads;

public class AdRequestManager {
    public final ResultQueue pendingQueue = new ResultQueue();
}
