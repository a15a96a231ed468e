package unnamed;

/**
 * A read-only list of values.
 */
public interface ValueList {
}
