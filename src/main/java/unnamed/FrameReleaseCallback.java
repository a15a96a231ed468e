package unnamed;

/**
 * One decoded frame to release: the codec it came from, its buffer index and its time.
 */
public final class FrameReleaseCallback {
    public final BufferTarget target;
    public final int index;
    public final long timeUs;

    public FrameReleaseCallback(BufferTarget target, int index, long timeUs) {
        this.target = target;
        this.index = index;
        this.timeUs = timeUs;
    }
}
