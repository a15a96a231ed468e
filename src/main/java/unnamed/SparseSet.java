package unnamed;

import android.util.SparseBooleanArray;

/**
 * The set of int keys that DialogBuilder's set role collects, sealed once built.
 */
public final class SparseSet {
    public final SparseBooleanArray keys;

    public SparseSet(SparseBooleanArray keys) {
        this.keys = keys;
    }
}
