/*
 * Defines flags that all read from one shared flag source for the ads package; define is shorthand
 * for the constructor.
 */
package app.ads;

/** A flag of the ads SDK's own source. */
public class AdFlag<T> extends MeasurementFlag<T> {
    public static final FlagSource ADS = new FlagSource(FlagUris.forPackage("com.google.android.gms.ads"));

    public AdFlag(String name, T defaultValue) {
        super(ADS, name, defaultValue);
    }

    public static <T> AdFlag<T> define(String name, T defaultValue) {
        return new AdFlag<>(name, defaultValue);
    }
}
