package unnamed;

import androidx.media3.common.Timeline;

/**
 * A window and a period that a PeriodTracker fills again for each timeline it reads.
 */
public final class TimelineScratch {
    public final WindowInfo windowInfo = new WindowInfo();
    public final Timeline.Period periodInfo = new Timeline.Period();
}
