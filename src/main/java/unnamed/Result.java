package unnamed;

/**
 * A result that a ForwardingConsumer takes.
 */
public interface Result {
}
