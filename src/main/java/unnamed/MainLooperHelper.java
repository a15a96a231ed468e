/*
 * Shared single instance of an ErrorReporter subclass that adds no members of its own.
 */
package unnamed;

public final class MainLooperHelper extends ErrorReporter {
    public static final MainLooperHelper instance = new MainLooperHelper();
}
