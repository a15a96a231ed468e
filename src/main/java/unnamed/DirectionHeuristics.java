package unnamed;

import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * The text direction heuristics BidiFormatter uses: DEFAULT takes the first strong character's
 * direction (left to right without one); RTL and LTR always answer their direction.
 */
public final class DirectionHeuristics {
    public static final DirectionHeuristic DEFAULT = new DirectionHeuristic(TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR);
    public static final DirectionHeuristic RTL = new DirectionHeuristic(TextDirectionHeuristicsCompat.RTL);
    public static final DirectionHeuristic LTR = new DirectionHeuristic(TextDirectionHeuristicsCompat.LTR);

    private DirectionHeuristics() {
    }
}
