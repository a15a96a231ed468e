package unnamed;

/**
 * FieldOptions's name for MessageBuilder.
 */
public interface ProtoBuilder extends MessageBuilder {
}
