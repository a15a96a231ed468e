package unnamed;

/**
 * SettingsMessageBuilder's name for MessageBuilder.
 */
public interface MessageBuilderType extends MessageBuilder {
}
