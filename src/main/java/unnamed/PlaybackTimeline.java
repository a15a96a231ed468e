package unnamed;

import androidx.media3.common.Timeline;

/**
 * The player's timeline as BasePlayer navigates it: its windows and its periods.
 */
public final class PlaybackTimeline {
    public final Timeline timeline;
    private final Timeline.Window window = new Timeline.Window();

    public PlaybackTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    public boolean isEmpty() {
        return timeline.isEmpty();
    }

    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        timeline.getPeriodByUid(periodUid, period.period);
        return period;
    }

    /** The window after this one under the shuffle and repeat modes, or -1. */
    public int getNextWindowIndex(int windowIndex, boolean shuffleModeEnabled, int repeatMode) {
        return timeline.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    /** The window before this one under the shuffle and repeat modes, or -1. */
    public int getPreviousWindowIndex(int windowIndex, boolean shuffleModeEnabled, int repeatMode) {
        return timeline.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    public TimelineWindow getWindow(int windowIndex, TimelineWindow info) {
        timeline.getWindow(windowIndex, window);
        info.isDynamic = window.isDynamic;
        info.isLive = window.isLive();
        info.seekable = window.isSeekable;
        info.durationUs = window.durationUs;
        return info;
    }
}
