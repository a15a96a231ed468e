package unnamed;

import android.util.SparseBooleanArray;

/**
 * A set of int flags (the player's available commands, the events of one iteration).
 */
public final class FlagSet {
    public final SparseBooleanArray values = new SparseBooleanArray();
}
