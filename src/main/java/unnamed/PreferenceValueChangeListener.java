package unnamed;

import android.preference.Preference;
import android.widget.Toast;

/**
 * Shows an edited preference's new value as its summary and lets it be stored; a number
 * preference refuses a value that is not of its kind, which leaves the kept value shown.
 */
public final class PreferenceValueChangeListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference instanceof NumberPreference && !((NumberPreference) preference).accepts(String.valueOf(newValue))) {
            Toast.makeText(preference.getContext(), "Not a valid number: " + newValue, Toast.LENGTH_SHORT).show();
            return false;
        }
        preference.setSummary(String.valueOf(newValue));
        return true;
    }
}
