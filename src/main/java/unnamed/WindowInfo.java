package unnamed;

/**
 * The periods that a timeline window spans, first to last.
 */
public final class WindowInfo {
    public int firstPeriodIndex;
    public int lastPeriodIndex;
}
