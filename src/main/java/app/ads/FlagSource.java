package app.ads;

import android.content.Context;
import android.net.Uri;

/**
 * The flag values of one package, stored in the preferences named after it; none before
 * ContextInitializer has run.
 */
public class FlagSource {
    public final Uri uri;

    public FlagSource(Uri uri) {
        this.uri = uri;
    }

    public Object read(String name) {
        Context context = ContextInitializer.context;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(uri.getLastPathSegment(), Context.MODE_PRIVATE).getAll().get(name);
    }
}
