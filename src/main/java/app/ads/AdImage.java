package app.ads;

import android.os.IInterface;

/** A remote object that a native ad hands across the binder. */
public interface AdImage extends IInterface {
}
