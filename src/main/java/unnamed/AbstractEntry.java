package unnamed;

/**
 * A named entry of a schema, such as a schema file.
 */
public interface AbstractEntry {
    String getName();
}
