/*
 * Keeps the pairs in one flat array, each key at 2i with its value at 2i+1, and build copies the
 * first size pairs into a RegularImmutableMap. Before appending, put scans the stored keys, so a
 * repeated key takes its new value at its first position.
 */
package unnamed;

import java.util.Arrays;

/**
 * Builder of an ImmutableMap, keeping the entries in the order they are put. A key put again
 * takes the new value.
 */
public final class ImmutableMapBuilder {
    public Object[] alternatingKeysAndValues;
    public int size;

    public ImmutableMapBuilder(int initialCapacity) {
        this.alternatingKeysAndValues = new Object[initialCapacity * 2];
    }

    public final ImmutableMapBuilder put(Object key, Object value) {
        // Nulls are rejected before anything is stored.
        if (key == null || value == null) {
            throw new NullPointerException("null key or value in an ImmutableMap: " + key + "=" + value);
        }
        for (int i = 0; i < size; i++) {
            if (key.equals(alternatingKeysAndValues[2 * i])) {
                alternatingKeysAndValues[2 * i + 1] = value;
                return this;
            }
        }
        int needed = (size + 1) * 2;
        // The array grows only when the next pair won't fit; e.g. capacity 1 gives 2 slots, so the
        // second new key needs 4.
        if (needed > alternatingKeysAndValues.length) {
            alternatingKeysAndValues = Arrays.copyOf(alternatingKeysAndValues,
                    Finisher.expandedCapacity(alternatingKeysAndValues.length, needed));
        }
        alternatingKeysAndValues[2 * size] = key;
        alternatingKeysAndValues[2 * size + 1] = value;
        size++;
        return this;
    }

    public final ImmutableMap build() {
        // The copy is trimmed to the pairs, so later puts on this builder don't reach the built
        // map.
        return new RegularImmutableMap(Arrays.copyOf(alternatingKeysAndValues, size * 2), size);
    }
}
