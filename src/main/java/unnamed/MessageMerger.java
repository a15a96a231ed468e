package unnamed;

/**
 * FileOptions's name for MessageBuilder.
 */
public interface MessageMerger extends MessageBuilder {
}
