/*
 * Holds the fixed description of one load: format, track type and group, selection reason and
 * data, and the start and end times in microseconds. Each instance builds its own DataQueue bound
 * to the given host. Subclasses supply the Loadable behaviour.
 */
package unnamed;

public abstract class BaseLoadable
        implements Loadable {
    public final DataQueue dataQueue;
    public final TrackFormat trackFormat;
    public final long endTimeUs;
    public final long id;
    public final MediaTrackFormat trackGroup;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTimeUs;
    public final int trackType;

    public BaseLoadable(LoaderHost loaderHost, TrackFormat trackFormat, int trackType, MediaTrackFormat trackGroup, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        this.dataQueue = new DataQueue(loaderHost);
        this.trackFormat = trackFormat;
        this.trackType = trackType;
        this.trackGroup = trackGroup;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Takes the shared counter's current value and advances it, so instances built one after
        // another get increasing ids.
        this.id = IdGenerator.counter.getAndIncrement();
    }
}
