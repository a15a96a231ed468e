package unnamed;

/**
 * A mutable holder for a single long timestamp.
 */
public final class TimestampHolder {
    public long timestamp;
}
