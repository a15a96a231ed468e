package unnamed;

import androidx.media3.common.Timeline;

/**
 * One period of a PlaybackTimeline, with its ads.
 */
public final class TimelinePeriod {
    public final Timeline.Period period = new Timeline.Period();

    /** The duration of an ad of the period, in microseconds (C.TIME_UNSET if unknown). */
    public long getAdDuration(int adGroupIndex, int adIndexInAdGroup) {
        return period.getAdDurationUs(adGroupIndex, adIndexInAdGroup);
    }
}
