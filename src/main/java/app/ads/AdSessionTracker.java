/*
 * Opens a measurement session for an ad's web view and sends impressions through it. Both listener
 * callbacks call startSession until sessionStarted is true, so a session that could not open is
 * tried again on the next load or impression. All three methods are synchronized on the tracker,
 * which guards adSession and sessionStarted.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.zzp;

import javax.annotation.concurrent.GuardedBy;

public final class AdSessionTracker
    implements AdImpressionListener, AdLoadedListener
{

    public AdSessionTracker(Context context1, AdWebView adwebview, AdResponseConfig responseconfig, VersionInfo versioninfo)
    {
        context = context1;
        adView = adwebview;
        adConfig = responseconfig;
        versionInfo = versioninfo;
    }

    public final synchronized void startSession()
    {
        if (!adConfig.omidEnabled)
        {
            return;
        }
        if (adView == null)
        {
            return;
        }
        if (!zzp.zzle().isInitialized(context))
        {
            return;
        }
        VersionInfo obj = versionInfo;
        int i = obj.majorVersion;
        int j = obj.minorVersion;
        // Builds the version text as major.minor, so 3 and 12 give "3.12". The builder's 23 is
        // only its initial capacity.
        String version = (new StringBuilder(23)).append(i).append(".").append(j).toString();
        String s = adConfig.omidSettings.getVideoEventsOwner();
        adSession = zzp.zzle().createSession(version, adView.getWebView(), "", "javascript", s, "Google");
        View view = adView.getView();
        // Registering the view, attaching the session to the web view and starting tracking happen
        // in this order, and the flag is set only after all three.
        if (adSession != null && view != null)
        {
            zzp.zzle().registerAdView(adSession, view);
            adView.setOmidSession(adSession);
            zzp.zzle().startTracking(adSession);
            sessionStarted = true;
        }
    }

    @Override
    public final synchronized void onAdImpression()
    {
        if (!sessionStarted)
        {
            startSession();
        }
        // The impression event goes out whenever a session object exists, even if startSession
        // above could not register a view for it.
        if (adConfig.omidEnabled && adSession != null && adView != null)
        {
            adView.dispatchEvent("onSdkImpression", new ParamMap<>());
        }
    }

    @Override
    public final synchronized void onAdLoaded()
    {
        if (!sessionStarted)
        {
            startSession();
        }
    }

    public final Context context;
    public final AdWebView adView;
    public final VersionInfo versionInfo;
    public final AdResponseConfig adConfig;
    @GuardedBy("this")
    public ObjectWrapper adSession;
    @GuardedBy("this")
    public boolean sessionStarted;
}
