package unnamed;

/**
 * A call that a connection queues until it can run it.
 */
public abstract class ApiRequest extends ApiCall {
}
