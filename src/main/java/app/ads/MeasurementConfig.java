/*
 * Answers measurement settings. Measurement is always reported as enabled. Disabling the instance
 * ID reads a flag defined once at class load, which defaults to false and comes from a
 * package-scoped flag source.
 */
package app.ads;

public final class MeasurementConfig
    implements MeasurementFlags
{

    @Override
    public final boolean isInstanceIdDisabled()
    {
        return MeasurementConfig.disableFirebaseInstanceId.get().booleanValue();
    }

    @Override
    public final boolean isMeasurementEnabled()
    {
        return true;
    }

    public static final MeasurementFlag<Boolean> disableFirebaseInstanceId;

    static 
    {
        disableFirebaseInstanceId = MeasurementFlag.define(new FlagSource(FlagUris.forPackage("com.google.android.gms.measurement")), "measurement.integration.disable_firebase_instance_id", false);
    }
}
