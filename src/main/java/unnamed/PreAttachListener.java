package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A step that a fragment runs just before it attaches, such as registering its result launchers.
 */
public abstract class PreAttachListener {
    private static final AtomicInteger nextRequest = new AtomicInteger();

    public abstract void registerLauncher();

    /**
     * A key for one result launcher of the fragment, new on each call.
     */
    public static String nextResultKey(Fragment fragment) {
        return "fragment_" + System.identityHashCode(fragment) + "_rq#" + nextRequest.getAndIncrement();
    }
}
