/*
 * Read-only Map base whose views and queries cast this to RegularImmutableMap and read its size
 * and its alternatingKeysAndValues array, in which keys and values are interleaved. The entry set,
 * key set and value collection are created on first request over that array. They are cached in
 * transient fields, so later calls return the same view object. Every mutator throws
 * UnsupportedOperationException. copyOf copies a HashMap's entries into an ImmutableMapBuilder and
 * returns what it builds.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable {
    public transient ImmutableMapStorage entries;
    public transient ImmutableMapKeySet keys;
    public transient EntryArrayList values;

    public static ImmutableMapBuilder builder() {
        return new ImmutableMapBuilder(4);
    }

    public static ImmutableMap copyOf(HashMap map) {
        if ((Object) map instanceof ImmutableMap && !(map instanceof SortedMap)) {
            ImmutableMap immutableMap = (ImmutableMap) (Object) map;
            immutableMap.getClass();
            return immutableMap;
        }
        Set entrySet = map.entrySet();
        boolean z = entrySet instanceof Collection;
        int k = z ? entrySet.size() : 4;
        // The builder is sized to the entry count, since a HashMap's entry set is always a
        // Collection.
        ImmutableMapBuilder mapBuilder = new ImmutableMapBuilder(k);
        if (z) {
            int i = mapBuilder.size;
            // Each entry needs a key slot and a value slot, so the room needed is twice the total.
            // With builder size 0 and 5 entries that is 10 slots, and the array is copied into a
            // larger one only if it is shorter than that.
            int i2 = (entrySet.size() + i) * 2;
            Object[] objArr = mapBuilder.alternatingKeysAndValues;
            if (i2 > objArr.length) {
                mapBuilder.alternatingKeysAndValues = Arrays.copyOf(objArr, Finisher.expandedCapacity(objArr.length, i2));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            mapBuilder.put(entry.getKey(), entry.getValue());
        }
        return mapBuilder.build();
    }

    @Override
    public final ImmutableSet entrySet() {
        ImmutableMapStorage p = this.entries;
        // Built on first use without synchronisation, so two threads calling at once may each
        // build and store their own view.
        if (p == null) {
            RegularImmutableMap regularMap = (RegularImmutableMap) this;
            int i = regularMap.size;
            Object[] objArr = regularMap.alternatingKeysAndValues;
            p = new ImmutableMapStorage(regularMap, objArr, i);
            this.entries = p;
        }
        return p;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Relies on get returning null for an absent key, so a key counts as present exactly when
        // get finds a non-null value.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        EntryArrayList entryArrayList = this.values;
        if (entryArrayList == null) {
            RegularImmutableMap regularMap = (RegularImmutableMap) this;
            int i = regularMap.size;
            Object[] objArr = regularMap.alternatingKeysAndValues;
            // The middle argument is 1 here and in values, and 0 in keySet. Both collections read
            // from the same interleaved array, so containsValue and values share this cached list.
            entryArrayList = new EntryArrayList(objArr, 1, i);
            this.values = entryArrayList;
        }
        return entryArrayList.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return ContextUtils.mapEquals(this, obj);
    }

    @Override
    public abstract Object get(Object obj);

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        // A null from get is taken as absence, so the default is returned.
        return obj3 != null ? obj3 : obj2;
    }

    @Override
    public final int hashCode() {
        // Derived from the entry set, so maps with equal entries produce the same hash.
        return entrySet().hashCode();
    }

    @Override 
    public final boolean isEmpty() {
        return ((RegularImmutableMap) this).size == 0;
    }

    @Override 
    public final Set keySet() {
        ImmutableMapKeySet immutableMapKeySet = this.keys;
        if (immutableMapKeySet == null) {
            RegularImmutableMap regularMap = (RegularImmutableMap) this;
            int i = regularMap.size;
            Object[] objArr = regularMap.alternatingKeysAndValues;
            EntryArrayList entryArrayList = new EntryArrayList(objArr, 0, i);
            immutableMapKeySet = new ImmutableMapKeySet(regularMap, entryArrayList);
            this.keys = immutableMapKeySet;
        }
        return immutableMapKeySet;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int i = ((RegularImmutableMap) this).size;
        Preconditions.checkArgument(i >= 0, "size cannot be negative but was: %s", i);
        // Starts with about 8 characters per entry, computed in long and capped at 2^30 so a huge
        // size cannot overflow int; 3 entries start at 24. The output looks like "{a=1, b=2}".
        StringBuilder sb = new StringBuilder((int) Math.min(i * 8L, 1073741824L));
        sb.append('{');
        Iterator it = entrySet().iterator();
        boolean z = true;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!z) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            z = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        EntryArrayList entryArrayList = this.values;
        if (entryArrayList == null) {
            RegularImmutableMap regularMap = (RegularImmutableMap) this;
            int i = regularMap.size;
            Object[] objArr = regularMap.alternatingKeysAndValues;
            entryArrayList = new EntryArrayList(objArr, 1, i);
            this.values = entryArrayList;
        }
        return entryArrayList;
    }
}
