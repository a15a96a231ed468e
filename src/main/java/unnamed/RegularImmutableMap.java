/*
 * Stores pairs in one flat array, with key i at index 2i and its value at 2i + 1. get scans the
 * keys in order.
 */
package unnamed;

/**
 * ImmutableMap over an array of its keys and values in turn: key 0, value 0, key 1, value 1...
 */
public final class RegularImmutableMap extends ImmutableMap {
    public final transient Object[] alternatingKeysAndValues;
    /**
     * A count of pairs, so the array must hold at least 2 × size entries.
     */
    public final transient int size;

    public RegularImmutableMap(Object[] alternatingKeysAndValues, int size) {
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final Object get(Object key) {
        // A null key returns null without scanning.
        if (key != null) {
            for (int i = 0; i < size; i++) {
                // A linear scan in which the first equal key wins. For [a, 1, b, 2] with size 2,
                // get(b) checks index 0, then index 2, and returns index 3.
                if (key.equals(alternatingKeysAndValues[2 * i])) {
                    return alternatingKeysAndValues[2 * i + 1];
                }
            }
        }
        return null;
    }

    @Override
    public final int size() {
        return size;
    }
}
