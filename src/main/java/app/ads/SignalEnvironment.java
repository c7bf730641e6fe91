package app.ads;

import android.content.Context;

/** The context and settings that signal tasks run with. */
public class SignalEnvironment {
    public final Context context;
    public final SignalSettings settings;

    public SignalEnvironment(Context context, SignalSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
