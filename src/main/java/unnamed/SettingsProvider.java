package unnamed;

/**
 * Provides the settings that a ServiceConfig is made with.
 */
public interface SettingsProvider {
}
