package unnamed;

/**
 * Finds where to read next in a stream for a seek: the seek points once known, the position that a
 * pending seek needs, and the target of a seek.
 */
public interface SeekableMap {
    SeekIndex getSeekPoints();

    long nextSeekPosition(StreamReader input);

    void seekTo(long target);
}
