package unnamed;

public final class TimelineWrapper extends DelegatingTimeline {
    public final Object delegate;
    public final Object window;

    public TimelineWrapper(MaskedSource delegate, MediaTimeline timeline) {
        super(timeline);
        this.window = new WindowInfo();
        this.delegate = delegate;
    }

    /**
     * Non-live windows mark their period as a placeholder; live ones copy the period's fields back
     * with no ads.
     */
    @Override
    public final PeriodInfo fillPeriod(int windowIndex, PeriodInfo period, boolean setIds) {
        PeriodInfo window = super.fillPeriod(windowIndex, period, setIds);
        WindowInfo window2 = this.fillWindowAt(window.windowIndex, (WindowInfo) this.window);
        if (window2.isLive()) {
            window.set(period.id, period.uid, period.windowIndex, period.duration, period.offset, AdState.NONE, true);
        } else {
            window.placeholder = true;
        }
        return window;
    }

    @Override
    public final WindowInfo fillWindow(int sourceIndex, WindowInfo dest, long peekAheadMs) {
        return super.fillWindow(sourceIndex, dest, peekAheadMs);
    }
}
