/*
 * Pushes the first slot of a response array onto the front of the manager's pending queue, wrapped
 * as an already completed future. Nothing happens when that slot is null.
 */
package app.ads;

public final class QueueDrainTask
    implements Runnable
{

    @Override
    public final void run()
    {
        AdRequestManager manager = queue;
        AdResponse aresponse[] = events;
        if (aresponse[0] != null)
        {
            ResultQueue resultqueue = manager.pendingQueue;
            ResponseFuture future = Helpers.immediateFuture(aresponse[0]);
            // The queue object itself is the lock that guards its entries.
            synchronized (resultqueue)
            {
                resultqueue.entries.addFirst(future);
            }
        }
    }

    public final AdRequestManager queue;
    public final AdResponse events[];

    public QueueDrainTask(AdRequestManager manager, AdResponse aresponse[])
    {
        queue = manager;
        events = aresponse;
    }
}
