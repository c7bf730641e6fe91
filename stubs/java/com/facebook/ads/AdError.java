// Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: only the
// members this app calls. Ads answer "no fill" unless a test turns on AdSettings.setTestMode.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
