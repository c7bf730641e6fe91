/*
 * Factory that, on each get(), reads a Context and SDK version info from its providers and builds
 * a new zza from them.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;

public final class AdServiceFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<SdkVersionInfo> versionInfoProvider;

    public AdServiceFactory(AdsModule adsModule, Provider<Context> context, Provider<SdkVersionInfo> versionInfoProvider) {
        this.contextProvider = context;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final Object get() {
        Context value = contextProvider.get();
        SdkVersionInfo value2 = versionInfoProvider.get();
        // The third constructor argument is always null here, and every call returns a new
        // instance rather than a stored one.
        zza cached = new zza(value, value2, null);
        Checks.checkNotNull(cached, "Cannot return null from a non-@Nullable @Provides method");
        return cached;
    }
}
