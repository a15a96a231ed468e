package unnamed;

/**
 * The options a ServiceConfig starts with, shared as INSTANCE.
 */
public final class DefaultOptions {
    public static final DefaultOptions INSTANCE = new DefaultOptions();
}
