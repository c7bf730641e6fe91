package shared;

import android.app.Activity;
import android.view.WindowManager;

/** The splash screen covers the status bar. */
public final class SplashSetup {
    public static void apply(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
