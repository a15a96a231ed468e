package unnamed;

/**
 * ItemSet's constants under the names that ItemSets reads.
 */
public final class ItemSetValues {
    public static final ItemSet first = ItemSet.FIRST;
    public static final ItemSet second = ItemSet.SECOND;
}
