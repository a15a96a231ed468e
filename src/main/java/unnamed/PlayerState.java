package unnamed;

/**
 * What the player plays: the timeline and the period in it.
 */
public final class PlayerState {
    public final PlaybackTimeline timeline;
    public final PeriodId periodId;

    public PlayerState(PlaybackTimeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
