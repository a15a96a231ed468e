package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;

/**
 * Decides whether a text reads right to left, from its first count characters.
 */
public final class DirectionHeuristic {
    public final TextDirectionHeuristicCompat heuristic;

    public DirectionHeuristic(TextDirectionHeuristicCompat heuristic) {
        this.heuristic = heuristic;
    }

    public boolean isRtl(CharSequence text, int count) {
        return heuristic.isRtl(text, 0, count);
    }
}
