package unnamed;

import android.os.Handler;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * A DRM session event listener and the handler its events are posted on.
 */
public final class DrmListenerAndHandler {
    public final Handler handler;
    public final DrmSessionEventListener listener;

    public DrmListenerAndHandler(Handler handler, DrmSessionEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
