package unnamed;

/**
 * An error that LoadingErrorContentViewFlipper shows: its message, if any.
 */
public class LoadingError {
    public String message;
}
