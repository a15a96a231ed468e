package unnamed;

/**
 * The analytics event sender, when one is set up; the release build sets none up and keeps no
 * events, so there is nothing to flush.
 */
public final class Tracker {
    public static Tracker instance;

    public void flush() {
    }
}
