package unnamed;

/**
 * The key of a list's first entry, ordered against another (SortComparator mode 5).
 */
public interface ItemKey {
    int compareWith(ItemKey other);
}
