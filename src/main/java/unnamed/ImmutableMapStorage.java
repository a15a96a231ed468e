/*
 * Exposes the map's pairs as a set of entries: iteration goes through a list of new immutable
 * entries made once from the flat key/value array. Membership asks the map for the key instead of
 * scanning.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.AbstractMap;
import java.util.Map;

/**
 * The entry set of an ImmutableMap, read from its array of keys and values in turn.
 */
public final class ImmutableMapStorage extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] alternatingKeysAndValues;
    public final transient int size;

    public ImmutableMapStorage(ImmutableMap map, Object[] alternatingKeysAndValues, int size) {
        this.map = map;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        // The first call builds the entry list through createAsList; ImmutableSet keeps it for
        // later calls.
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableList createAsList() {
        Object[] entries = new Object[size];
        for (int i = 0; i < size; i++) {
            // Pair i sits at slots 2i and 2i+1; e.g. i = 1 reads slots 2 and 3.
            entries[i] = new AbstractMap.SimpleImmutableEntry(alternatingKeysAndValues[2 * i],
                    alternatingKeysAndValues[2 * i + 1]);
        }
        return ImmutableList.ofArray(size, entries);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            // A key the map lacks gives null here, so that entry is not contained.
            Object value = map.get(entry.getKey());
            return value != null && value.equals(entry.getValue());
        }
        return false;
    }

    @Override
    public final int size() {
        // Counts pairs, not array slots.
        return size;
    }
}
