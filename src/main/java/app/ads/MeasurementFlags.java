/*
 * Two switches: whether instance ids are off and whether measurement runs.
 */
package app.ads;

public interface MeasurementFlags {
    boolean isInstanceIdDisabled();

    boolean isMeasurementEnabled();
}
