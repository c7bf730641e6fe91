/*
 * AndroidX counterpart of PlatformLifecycleFragment: it forwards onStop to its own callbacks, and
 * its static map weakly keys FragmentActivity instances to weakly held fragments.
 */
package shared;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** The lifecycle fragment of a FragmentActivity. */
public class SupportLifecycleFragment extends Fragment implements LifecycleFragment {
    public static final Map<FragmentActivity, WeakReference<SupportLifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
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
