package unnamed;

/**
 * A candidate of a list that SortComparator mode 4 picks the best of: by priority, then by name.
 */
public final class Candidate {
    public int priority;
    public String name;

    public static int compareByPriority(Candidate first, Candidate second) {
        return Integer.compare(first.priority, second.priority);
    }

    public static int compareByName(Candidate first, Candidate second) {
        return first.name.compareTo(second.name);
    }
}
