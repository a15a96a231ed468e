package unnamed;

import java.util.AbstractCollection;

/**
 * All values of a MultiMap as one collection.
 */
public abstract class ValuesCollection<K, V> extends AbstractCollection<V> {
}
