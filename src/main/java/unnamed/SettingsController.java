package unnamed;

/**
 * What a track settings list works on (SettingsListFragment.controller).
 */
public interface SettingsController {
}
