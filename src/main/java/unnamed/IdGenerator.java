package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The process-wide counter that each load takes its id from (under both names its users read).
 */
public final class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();
    public static final AtomicLong nextId = counter;

    private IdGenerator() {
    }
}
