package unnamed;

/**
 * How far the video output got: the time of the last frame rendered (Long.MIN_VALUE + 1 none).
 */
public final class OutputTracker {
    public long lastTimeUs = -9223372036854775807L;
}
