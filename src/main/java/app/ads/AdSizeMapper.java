/*
 * Turns a signal input into an AdSizeSignals record for the requested ad size. It takes the format
 * string and fluid flag from the supported-size list, or from the single size when there is no
 * list. It reads screen density, pixel dimensions and a settings string through the factory's
 * context and settings provider. It then serializes the non-fluid sizes into a pipe-separated WxH
 * string.
 */
package app.ads;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdSizeMapper implements ResultFunction {
    public final AdSizeSignalFactory factory;

    public AdSizeMapper(AdSizeSignalFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object apply(Object obj) {
        AdSizeSignalFactory factory = this.factory;
        SignalInput input = (SignalInput) obj;
        AdSizeInfo adSize = factory.requestConfig.adSize;
        AdSizeInfo[] supportedSizes = adSize.supportedSizes;
        String formatString;
        boolean hasFluidSize;
        // With a list, formatString stays null unless some size is non-fluid, and the loop stops
        // early once both a non-fluid and a fluid size have been seen.
        if (supportedSizes != null) {
            formatString = null;
            boolean formatFound = false;
            boolean fluidFound = false;
            hasFluidSize = false;
            // First non-fluid size gives the format string; any fluid size sets the flag
            for (AdSizeInfo size : supportedSizes) {
                if (!size.isFluid && !formatFound) {
                    formatString = size.formatString;
                    formatFound = true;
                }
                if (size.isFluid && !fluidFound) {
                    fluidFound = true;
                    hasFluidSize = true;
                }
                if (formatFound && fluidFound) {
                    break;
                }
            }
        } else {
            formatString = adSize.formatString;
            hasFluidSize = adSize.isFluid;
        }
        Resources resources = factory.context.getResources();
        DisplayMetrics displayMetrics;
        int heightPixels;
        String settings;
        int widthPixels;
        float density;
        // Missing resources or metrics leave density at 0, which turns off the pixel-to-dp
        // conversion below, and leave settings null.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
            density = displayMetrics.density;
            widthPixels = displayMetrics.widthPixels;
            heightPixels = displayMetrics.heightPixels;
            settings = ((AdSettings) factory.settingsProvider.getSettings()).getSettingsString();
        } else {
            settings = null;
            density = 0.0F;
            widthPixels = 0;
            heightPixels = 0;
        }
        StringBuilder builder = new StringBuilder();
        AdSizeInfo[] sizeList = adSize.supportedSizes;
        if (sizeList != null) {
            boolean fluidSeen = false;
            // Builds "WxH|WxH..." in density-independent units where the size is given in pixels
            for (AdSizeInfo size : sizeList) {
                if (size.isFluid) {
                    fluidSeen = true;
                } else {
                    if (builder.length() != 0) {
                        builder.append("|");
                    }
                    // When width is -1 and density is known, the width becomes widthPixels /
                    // density, truncated: 720 px at density 2.0 gives 360. With density 0 the -1
                    // itself is written.
                    builder.append(size.width == -1 && density != 0.0F ? (int) (size.widthPixels / density) : size.width);
                    builder.append("x");
                    builder.append(size.height == -2 && density != 0.0F ? (int) (size.heightPixels / density) : size.height);
                }
            }
            // Any fluid size puts 320x50 at the front: 300x250 plus a fluid size gives
            // "320x50|300x250", and a list of only fluid sizes gives just "320x50".
            if (fluidSeen) {
                if (builder.length() != 0) {
                    builder.insert(0, "|");
                }
                builder.insert(0, "320x50");
            }
        }
        // Empty when supportedSizes is null, because only the list form is serialized.
        String sizes = builder.toString();
        return new AdSizeSignals(adSize, formatString, hasFluidSize, sizes, density, widthPixels, heightPixels, settings, factory.requestConfig.requestOptions);
    }
}
