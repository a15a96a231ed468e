package unnamed;

/**
 * Whether a bought tone becomes the default one: ask the user, always, or never (by ordinal).
 */
public enum DefaultSettingsMode {
    ASK,
    ALWAYS,
    NEVER
}
