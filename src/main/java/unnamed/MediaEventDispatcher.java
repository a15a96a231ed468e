/*
 * Stores the listener list together with the window index and media period id that the listeners'
 * events concern. The class only holds these three values.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media source event listeners of a MediaSourceBase, for one window and period.
 */
public final class MediaEventDispatcher {
    /**
     * Kept by reference, not copied, so later changes to the owner's list are seen through this
     * field.
     */
    public final CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers;
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaEventDispatcher(CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        this.listenerAndHandlers = listenerAndHandlers;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
