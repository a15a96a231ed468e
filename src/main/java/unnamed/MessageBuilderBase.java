package unnamed;

/**
 * SettingsMessageBuilder's name for MessageBuilder, with the error that build throws for a
 * message missing a required field.
 */
public interface MessageBuilderBase extends MessageBuilder {
    static RuntimeException newUninitializedMessageException(ProtoMessage message) {
        return new IllegalStateException("Message missing required fields: " + message.getClass().getSimpleName());
    }
}
