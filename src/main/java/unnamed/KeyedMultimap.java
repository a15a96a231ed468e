package unnamed;

import java.util.Map;

/**
 * A multimap kept as a map from each key to the collection of its values, with the count of all
 * values, which the collections' views keep up to date.
 */
public abstract class KeyedMultimap {
    public transient Map map;
    public transient int totalSize;

    public KeyedMultimap(Map map) {
        this.map = map;
    }
}
