package app.ads;

/** A set of feature flags. */
public interface FlagSet {
}
