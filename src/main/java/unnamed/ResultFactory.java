package unnamed;

/**
 * Gives the result registry that a fragment's launchers register with.
 */
public interface ResultFactory {
    Object apply(Object input);
}
