package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DRM session event listeners of a MediaSourceBase.
 */
public final class DrmEventDispatcher {
    public final CopyOnWriteArrayList<DrmListenerAndHandler> listenerAndHandlers = new CopyOnWriteArrayList<>();
    public final int kind;

    public DrmEventDispatcher(int kind) {
        this.kind = kind;
    }
}
