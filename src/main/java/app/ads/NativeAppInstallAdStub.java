/*
 * Binder stub for a native app-install ad. dispatchTransaction maps each transaction code to one
 * of the abstract accessors from the implemented interface, then writes a no-exception header and
 * the result into the reply parcel. Codes 14 to 16 first read a Bundle from the request and pass
 * it to the click, impression or touch handler. Subclasses supply the values, and this class fixes
 * the order in which they are written.
 */
package app.ads;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public abstract class NativeAppInstallAdStub extends BinderStub implements NativeAppInstallAdInterface {
    public NativeAppInstallAdStub() {
        // The interface descriptor given to the base stub must stay identical to the one the
        // calling side writes, or the two ends will not match.
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 2:
                RemoteObjectWrapper wrappedAd = getWrappedAd();
                // Every case writes the no-exception header before its payload, because the caller
                // reads the header first; writing them in the other order would misalign the
                // reply.
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrappedAd);
                break;
            case 3:
                String headline = getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            case 4:
                List images = getImages();
                reply.writeNoException();
                // writeList writes each image with the parcel's generic value writer, so every
                // element must be a type that Parcel can serialize.
                reply.writeList(images);
                break;
            case 5:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            case 6:
                AdImage icon = getIcon();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, icon);
                break;
            case 7:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            case 8:
                double starRating = getStarRating();
                reply.writeNoException();
                // The rating is sent as a double and must be read back with readDouble on the
                // other side.
                reply.writeDouble(starRating);
                break;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                break;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                break;
            case 11:
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, extras);
                break;
            case 12:
                // destroy returns nothing, so the reply carries only the no-exception header.
                destroy();
                reply.writeNoException();
                break;
            case 13:
                AdVideoController videoController = getVideoController();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, videoController);
                break;
            case 14:
                // The Bundle argument is read from the request before the handler runs, so the
                // caller must have written it in the form ParcelUtil.readParcelable expects.
                performClick(ParcelUtil.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            case 15:
                boolean recorded = recordImpression(ParcelUtil.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                // The boolean is sent as int 1 or 0, since a parcel reply has no separate boolean
                // slot used here.
                reply.writeInt(recorded ? 1 : 0);
                break;
            case 16:
                reportTouchEvent(ParcelUtil.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            case 17:
                AdChoicesInfo adChoicesInfo = getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, adChoicesInfo);
                break;
            case 18:
                RemoteObjectWrapper wrappedMedia = getWrappedMedia();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, wrappedMedia);
                break;
            case 19:
                String mediationAdapterClassName = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(mediationAdapterClassName);
                break;
            default:
                // Unhandled codes return before anything is written to the reply.
                return false;
        }
        return true;
    }
}
