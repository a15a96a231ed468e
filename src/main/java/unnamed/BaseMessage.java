package unnamed;

/**
 * A protocol message, as the schema runtime holds default instances.
 */
public interface BaseMessage {
}
