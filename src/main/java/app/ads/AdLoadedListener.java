/*
 * Callback contract with a single method for a loaded ad.
 */
package app.ads;

public interface AdLoadedListener {
    void onAdLoaded();
}
