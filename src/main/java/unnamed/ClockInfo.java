package unnamed;

/**
 * A duration read from the remote config, in milliseconds.
 */
public final class ClockInfo {
    public final long millis;

    public ClockInfo(long millis) {
        this.millis = millis;
    }

    /**
     * The timestamp moved by this duration: back when before is true, forward otherwise.
     */
    public final long toTimestamp(long timestamp, boolean before) {
        return before ? timestamp - millis : timestamp + millis;
    }
}
