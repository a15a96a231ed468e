package unnamed;

/**
 * A builder of a message (what a message's newBuilder and toBuilder give).
 */
public interface MessageBuilder {
}
