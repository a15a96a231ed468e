package unnamed;

/**
 * What a layout anchor is placed against: the axis a layout manager lays its children along.
 */
public interface LayoutTarget {
}
