/*
 * Binder-style callback interface with one no-argument event notification.
 */
package app.ads;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onEvent();
}
