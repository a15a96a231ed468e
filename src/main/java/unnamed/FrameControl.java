package unnamed;

/**
 * Whether video frames may be shown (mode 1) or not (0).
 */
public final class FrameControl {
    public int mode = 1;
}
