/*
 * An empty final FlagSet implementation that adds no members or behaviour.
 */
package app.ads;

public final class DefaultFlagSet implements FlagSet {
}
