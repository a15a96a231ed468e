package unnamed;

/**
 * An event that an EventConsumer accepts.
 */
public interface Event {
}
