package unnamed;

/**
 * An entry ranked for display: SortComparator mode 1 orders by rank, then by name.
 */
public final class RankedItem {
    public int rank;
    public String name;
}
