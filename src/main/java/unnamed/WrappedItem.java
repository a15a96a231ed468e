package unnamed;

/**
 * A holder of a CountedItem: SortComparator mode 18 orders by the item's count.
 */
public final class WrappedItem {
    public CountedItem item;
}
