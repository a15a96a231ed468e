package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Keys that each hold a collection of values; toMap is the map of each key to its values.
 */
public interface MultiMap<K, V> {
    Map<K, Collection<V>> toMap();
}
