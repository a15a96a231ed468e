/*
 * Handles the positive button of the preference editor's dialogs. What first and second hold
 * depends on kind, so a caller must pass the pair that matches it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.altarel.mobile.android.rbtplus.ui.activity.PreferenceEditorActivity;

/**
 * The preference editor's confirm buttons: kind 0 removes the checked keys, kind 1 hands the
 * entered key on.
 */
public final class PreferenceEditListener implements DialogInterface.OnClickListener {
    public final PreferenceEditorActivity activity;
    public final Object first;
    public final Object second;
    public final int kind;

    public PreferenceEditListener(PreferenceEditorActivity activity, Object first, Object second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For kind 1, first is the EditText and second is the KeyEntryHandler that receives its
        // text.
        if (kind == 1) {
            ((KeyEntryHandler) second).onKeyEntered(((EditText) first).getText().toString());
            return;
        }
        boolean[] checked = (boolean[]) first;
        String[] keys = (String[]) second;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // For kind 0, checked and keys are parallel arrays, and checked must be at least as long
        // as keys.
        for (int i = 0; i < keys.length; i++) {
            if (checked[i]) {
                editor.remove(keys[i]);
            }
        }
        editor.commit();
        // Reloading after the commit shows the list without the removed keys.
        activity.loadPreferences();
    }
}
