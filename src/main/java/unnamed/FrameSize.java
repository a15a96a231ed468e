package unnamed;

/**
 * The size of a video output surface; UNKNOWN where it isn't known.
 */
public final class FrameSize {
    public static final FrameSize UNKNOWN = new FrameSize(-1, -1);

    public final int width;
    public final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FrameSize && ((FrameSize) other).width == width && ((FrameSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
