package unnamed;

/**
 * SettingsMessageBuilder's name for MessageBuilder.
 */
public interface AbstractBuilder extends MessageBuilder {
}
