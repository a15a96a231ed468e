package unnamed;

/**
 * An entry of a sorted list: SortComparator mode 6 orders lists by their first entry's sortOrder.
 */
public final class ListEntry {
    public int sortOrder;
}
