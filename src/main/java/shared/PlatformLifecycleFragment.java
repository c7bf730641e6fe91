/*
 * Platform Fragment that forwards its onStop to the callbacks it owns; the static map holds
 * activities and fragments only weakly, so it keeps neither alive.
 */
package shared;

import android.app.Activity;
import android.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The lifecycle fragment of a plain activity. */
public class PlatformLifecycleFragment extends Fragment implements LifecycleFragment {
    public static final Map<Activity, WeakReference<PlatformLifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
    private final LifecycleCallbacks callbacks = new LifecycleCallbacks();

    @Override
    public LifecycleCallbacks callbacks() {
        return callbacks;
    }

    @Override
    public void onStop() {
        // The framework requires this call through to super; callbacks run after it.
        super.onStop();
        callbacks.onStop();
    }
}
