package unnamed;

/**
 * The two item sets that ItemSets lists, in order.
 */
public enum ItemSet {
    FIRST,
    SECOND
}
