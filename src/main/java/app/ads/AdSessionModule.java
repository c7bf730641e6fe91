/*
 * A final class with no members and no behaviour of its own.
 */
package app.ads;

public final class AdSessionModule {
}
