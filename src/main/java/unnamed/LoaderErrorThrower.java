package unnamed;

/**
 * Throws the error that stops loading, if there is one.
 */
public interface LoaderErrorThrower {
    void maybeThrowError();
}
