package unnamed;

/**
 * An item with a use count: SortComparator mode 17 puts larger counts first.
 */
public final class CountedItem {
    public int count;
}
