package unnamed;

/**
 * The codec whose output buffers a renderer releases or skips.
 */
public interface BufferTarget {
    void skipBuffer(int index, long presentationTimeUs);
}
