package unnamed;

/**
 * Takes a value (a result, an event) that it is handed.
 */
public interface Consumer {
    void invoke(Object value);
}
