package unnamed;

/**
 * SettingsMessageBuilder's name for MessageBuilder.
 */
public interface MergableBuilderType extends MessageBuilder {
}
