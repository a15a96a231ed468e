package unnamed;

/**
 * One window of a PlaybackTimeline: whether it is dynamic, live and seekable, and its duration.
 */
public final class TimelineWindow {
    public boolean isDynamic;
    public boolean isLive;
    public boolean seekable;
    public long durationUs;

    public boolean isSeekable() {
        return seekable;
    }
}
