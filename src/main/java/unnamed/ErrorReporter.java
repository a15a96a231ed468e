package unnamed;

/**
 * The base of the shared MainLooperHelper instance.
 */
public class ErrorReporter {
}
