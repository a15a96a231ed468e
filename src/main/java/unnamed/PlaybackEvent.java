package unnamed;

/**
 * When a playback event happened: the timeline, the window and the media period (null outside
 * one).
 */
public final class PlaybackEvent {
    public final MediaTimeline timeline;
    public final int periodIndex;
    public final PeriodKey periodKey;

    public PlaybackEvent(MediaTimeline timeline, int periodIndex, PeriodKey periodKey) {
        this.timeline = timeline;
        this.periodIndex = periodIndex;
        this.periodKey = periodKey;
    }
}
