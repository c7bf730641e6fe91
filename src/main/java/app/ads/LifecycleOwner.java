/*
 * Exposes an object's ComponentLifecycle through a single getter.
 */
package app.ads;

public interface LifecycleOwner
{

    ComponentLifecycle getLifecycle();
}
