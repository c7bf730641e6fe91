/*
 * Holds the size signals of one ad request as final fields, all set once by the constructor, which
 * stores its arguments as given, with no checks or derived values.
 */
package app.ads;

import android.os.Bundle;

/** The size signals of an ad request. */
public class AdSizeSignals {
    /**
     * Only the reference is final, so later changes to that AdSizeInfo's public fields still show
     * through here.
     */
    public final AdSizeInfo adSize;
    public final String formatString;
    public final boolean hasFluidSize;
    public final String sizes;
    public final float density;
    public final int widthPixels;
    public final int heightPixels;
    public final String settings;
    public final Bundle requestOptions;

    public AdSizeSignals(AdSizeInfo adSize, String formatString, boolean hasFluidSize, String sizes, float density,
                         int widthPixels, int heightPixels, String settings, Bundle requestOptions) {
        this.adSize = adSize;
        this.formatString = formatString;
        this.hasFluidSize = hasFluidSize;
        this.sizes = sizes;
        this.density = density;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.settings = settings;
        this.requestOptions = requestOptions;
    }
}
