package unnamed;

import android.preference.Preference;

/**
 * Shows an edited preference's new value as its summary and lets it be stored.
 */
public final class PreferenceValueChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(String.valueOf(newValue));
        return true;
    }
}
