/*
 * Bundles the context, request configuration and settings provider given at construction into
 * final fields that other code reads; it computes nothing itself.
 */
package app.ads;

import android.content.Context;

/** What AdSizeMapper reads to build size signals. */
public class AdSizeSignalFactory {
    public final Context context;
    public final RequestConfig requestConfig;
    public final SettingsProvider settingsProvider;

    public AdSizeSignalFactory(Context context, RequestConfig requestConfig, SettingsProvider settingsProvider) {
        this.context = context;
        this.requestConfig = requestConfig;
        this.settingsProvider = settingsProvider;
    }
}
