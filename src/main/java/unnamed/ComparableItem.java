package unnamed;

/**
 * A track's preference entry, ordered against another of its kind (SortComparator mode 3 takes the
 * best of each list).
 */
public interface ComparableItem extends Comparable {
    int compareWith(ComparableItem other);
}
