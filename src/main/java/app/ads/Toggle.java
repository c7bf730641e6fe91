/*
 * Reports two boolean states of an implementation: active and enabled.
 */
package app.ads;

public interface Toggle
{

    boolean isActive();

    boolean isEnabled();
}
