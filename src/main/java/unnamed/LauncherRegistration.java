/*
 * Registers an activity-result launcher for a fragment and publishes it through a shared
 * AtomicReference. Holders of that reference can use the launcher once registerLauncher has run.
 * The registry comes from the result factory, and the fragment is passed as the registration's
 * lifecycle owner.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class LauncherRegistration extends PreAttachListener {
    public final ResultFactory resultFactory;
    public final Fragment fragment;
    public final AtomicReference launcherRef;
    public final LauncherCallback callback;
    public final LauncherOptions options;

    public LauncherRegistration(Fragment fragment, ResultFactory resultFactory,
            AtomicReference launcherRef, LauncherCallback callback, LauncherOptions options) {
        this.fragment = fragment;
        this.resultFactory = resultFactory;
        this.launcherRef = launcherRef;
        this.callback = callback;
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void registerLauncher() {
        String key = nextResultKey(fragment);
        // The factory is applied to null and its result cast to the registry type, so any other
        // result fails here with a ClassCastException.
        ActivityResultRegistry registry = (ActivityResultRegistry)this
                .resultFactory.apply(null);
        launcherRef.set(registry.register(key, fragment, callback, options));
    }
}
