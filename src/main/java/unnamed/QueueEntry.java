package unnamed;

import java.util.regex.Pattern;

/**
 * One queued entry, saved as "operation!name"; PATTERN is the form a valid name takes.
 */
public final class QueueEntry {
    public static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;
    public final String name;

    public QueueEntry(String operation, String name) {
        this.operation = operation;
        this.name = name;
    }
}
