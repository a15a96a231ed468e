package unnamed;

/**
 * Scores a decoder: higher is preferred.
 */
public interface CodecScorer {
    int score(Object codecInfo);
}
