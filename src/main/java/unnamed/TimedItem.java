package unnamed;

/**
 * An item stamped with a time: SortComparator mode 19 orders by timestamp.
 */
public final class TimedItem {
    public long timestamp;
}
