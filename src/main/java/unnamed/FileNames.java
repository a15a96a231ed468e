package unnamed;

/**
 * Naming of the files that SortComparator mode 25 orders by their name's prefix.
 */
public final class FileNames {
    /** Length of the name prefix that orders the files: "event" and a 10-digit counter. */
    public static final int PREFIX_LENGTH = 15;

    private FileNames() {
    }
}
