package app.ads;

/** A flag read from its source, with its default when the source has no value. */
public class MeasurementFlag<T> {
    public final FlagSource source;
    public final String name;
    public final T defaultValue;

    public MeasurementFlag(FlagSource source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static <T> MeasurementFlag<T> define(FlagSource source, String name, T defaultValue) {
        return new MeasurementFlag<>(source, name, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = source.read(name);
        return value == null ? defaultValue : (T) value;
    }
}
