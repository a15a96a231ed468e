package unnamed;

/**
 * A titled item: SortComparator orders by priority (mode 20, ascending titles) or by order (mode 21, all descending), then title and subtitle.
 */
public final class NamedItem {
    public int priority;
    public int order;
    public String title;
    public String subtitle;
}
