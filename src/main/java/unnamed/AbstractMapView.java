/*
 * Gives a multimap equality, a hash and a text form by turning it into a map from each key to its
 * collection of values through toMap, and delegating to that map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView<K, V> implements MultiMap<K, V> {

    public transient Set<K> keySet;
    public transient ValuesCollection<K, V> values;
    public transient Map<K, Collection<V>> backingMap;

    public abstract Map<K, Collection<V>> toMap();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof MultiMap) {
            MultiMap<?, ?> that = (MultiMap<?, ?>) obj;
            // Two multimaps are equal when their toMap views are equal, whatever their concrete
            // classes.
            return this.toMap().equals(that.toMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return toMap().hashCode();
    }

    @Override
    public final String toString() {
        return toMap().toString();
    }
}
