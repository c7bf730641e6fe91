package app.ads;

import android.content.Context;

/** Keeps the application context that the flag sources read from. */
public final class ContextInitializer {
    public static Context context;

    public static synchronized void initialize(Context context) {
        ContextInitializer.context = context.getApplicationContext();
    }
}
