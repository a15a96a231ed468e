package unnamed;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import com.altarel.mobile.android.rbtplus.ui.activity.PreferenceEditorActivity;

/**
 * Adds the entered key to the default preferences with the chosen type's empty value (type: the
 * index in Boolean, Integer, Float, Long, String) and shows the new list.
 */
public final class KeyEntryHandler {
    public final PreferenceEditorActivity activity;
    public final int type;

    public KeyEntryHandler(PreferenceEditorActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onKeyEntered(String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        switch (type) {
            case 0:
                editor.putBoolean(key, false);
                break;
            case 1:
                editor.putInt(key, 0);
                break;
            case 2:
                editor.putFloat(key, 0f);
                break;
            case 3:
                editor.putLong(key, 0L);
                break;
            default:
                editor.putString(key, "");
                break;
        }
        editor.commit();
        activity.loadPreferences();
    }
}
