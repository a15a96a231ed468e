package unnamed;

/**
 * The result of an asynchronous call that a Transformer turns into a value.
 */
public interface AsyncResult {
}
