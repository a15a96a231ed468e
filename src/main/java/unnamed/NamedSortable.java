package unnamed;

/**
 * A named item: SortComparator mode 23 orders by name.
 */
public final class NamedSortable {
    public String name;
}
