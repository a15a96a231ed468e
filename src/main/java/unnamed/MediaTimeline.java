package unnamed;

import androidx.media3.common.Timeline;

/**
 * The player's timeline as PeriodTracker reads it: its periods by uid and index, its windows.
 */
public final class MediaTimeline {
    public final Timeline timeline;
    private final Timeline.Window window = new Timeline.Window();

    public MediaTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    /** The index of the period with this uid, or -1. */
    public int indexOf(Object periodUid) {
        return timeline.getIndexOfPeriod(periodUid);
    }

    public int windowCount() {
        return timeline.getWindowCount();
    }

    public void fillWindow(int windowIndex, WindowInfo info) {
        timeline.getWindow(windowIndex, window);
        info.firstPeriodIndex = window.firstPeriodIndex;
        info.lastPeriodIndex = window.lastPeriodIndex;
    }

    public Object uidAt(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }

    public Timeline.Period fillPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }
}
