package unnamed;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.altarel.mobile.android.rbtplus.ui.activity.PreferenceEditorActivity;

/**
 * The preference editor's dialogs: kind 0 clears every preference, kind 1 takes the chosen type of
 * a new entry and asks for its key.
 */
public final class PreferenceDialogListener implements DialogInterface.OnClickListener {
    public final PreferenceEditorActivity activity;
    public final int kind;

    public PreferenceDialogListener(PreferenceEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
            activity.loadPreferences();
        } else if (which >= 0) {
            activity.showKeyEditDialog(new KeyEntryHandler(activity, which));
        }
    }
}
