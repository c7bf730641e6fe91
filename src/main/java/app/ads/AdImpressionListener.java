/*
 * Callback contract with a single method for an ad impression.
 */
package app.ads;

public interface AdImpressionListener {
    void onAdImpression();
}
