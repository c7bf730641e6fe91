/*
 * Lets a caller read a native app-install ad's headline, images, icon, rating, store and price
 * through a binder, report clicks, impressions and touches with bundles, and destroy it when done.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/** A native app-install ad, as its binder serves it. */
public interface NativeAppInstallAdInterface extends IInterface {
    RemoteObjectWrapper getWrappedAd();

    String getHeadline();

    List getImages();

    String getBody();

    AdImage getIcon();

    String getCallToAction();

    double getStarRating();

    String getStore();

    String getPrice();

    Bundle getExtras();

    void destroy();

    AdVideoController getVideoController();

    void performClick(Bundle bundle);

    boolean recordImpression(Bundle bundle);

    void reportTouchEvent(Bundle bundle);

    AdChoicesInfo getAdChoicesInfo();

    RemoteObjectWrapper getWrappedMedia();

    String getMediationAdapterClassName();
}
