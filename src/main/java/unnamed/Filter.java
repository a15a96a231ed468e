package unnamed;

/**
 * The filter that a RequestBuilder's sources apply.
 */
public interface Filter {
}
