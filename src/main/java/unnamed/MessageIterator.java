package unnamed;

/**
 * Iterates over the messages that a channel receives.
 */
public interface MessageIterator {
}
