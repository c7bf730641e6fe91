/*
 * Hands out a settings object of whatever type the implementer keeps.
 */
package app.ads;

public interface SettingsProvider {
    Object getSettings();
}
