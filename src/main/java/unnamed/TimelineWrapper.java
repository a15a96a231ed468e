/*
 * A ForwardingTimeline that rewrites each period it returns. It looks up the period's window in
 * one reused Window object. A live window's period is reset with its own ids and timing but no ad
 * groups, and marked as a placeholder. Any other period only has isPlaceholder set. getWindow
 * simply delegates.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.MaskingMediaSource;

public final class TimelineWrapper extends ForwardingTimeline {
    public final Object delegate;
    public final Object window;

    public TimelineWrapper(MaskingMediaSource delegate, Timeline timeline) {
        super(timeline);
        this.window = new Timeline.Window();
        this.delegate = delegate;
    }

    @Override
    public final Timeline.Period getPeriod(int windowIndex, Timeline.Period period, boolean setIds) {
        Timeline.Period window = super.getPeriod(windowIndex, period, setIds);
        // The two-argument getWindow calls the three-argument form with no peek-ahead and fills
        // the shared Window instead of allocating one per call.
        Timeline.Window window2 = this.getWindow(window.windowIndex, (Timeline.Window) this.window);
        if (window2.isLive()) {
            // AdPlaybackState.NONE drops any ad groups, and the final true marks the period as a
            // placeholder.
            window.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
        } else {
            window.isPlaceholder = true;
        }
        return window;
    }

    @Override
    public final Timeline.Window getWindow(int sourceIndex, Timeline.Window dest, long peekAheadMs) {
        return super.getWindow(sourceIndex, dest, peekAheadMs);
    }
}
