/*
 * Records an asynchronous load's outcome on the shared AdLoadState while holding its lock. Either
 * outcome clears loading, and success also stores the result's value before releasing the result.
 */
package app.ads;

public final class LoadCallback
    implements ResultCallback
{

    @Override
    public final void onFailure()
    {
        synchronized(owner)
        {
            owner.loading = false;
        }
    }

    @Override
    public final void onSuccess(Object obj)
    {
        obj = (LoadResult)obj;
        synchronized(owner)
        {
            owner.loading = false;
            owner.lastResult = ((LoadResult) (obj)).value;
            ((LoadResult) (obj)).release();
        }
    }

    public final AdLoadState owner;

    public LoadCallback(AdLoadState state)
    {
        owner = state;
    }
}
