/*
 * Contract for an object that gives its settings as one string.
 */
package app.ads;

public interface AdSettings {
    String getSettingsString();
}
