package unnamed;

/**
 * A sample with its arrival position and weight: SortComparator orders by position (mode 14) or by weight (mode 15).
 */
public final class WeightedItem {
    public int position;
    public float weight;
}
