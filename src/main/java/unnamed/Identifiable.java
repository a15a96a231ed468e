package unnamed;

/**
 * A value that is known by a name and a version (KeyedValue).
 */
public interface Identifiable {
}
