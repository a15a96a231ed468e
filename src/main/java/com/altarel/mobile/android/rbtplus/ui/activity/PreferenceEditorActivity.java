/*
 * Edits the app's default SharedPreferences through a generated preference screen. loadPreferences
 * takes a snapshot of every stored entry, sorts it, and builds one preference per entry. Each
 * widget depends on the value's type and is keyed by the entry's own key, so changes are written
 * back under the same name. The toolbar menu opens dialogs for adding an entry by type, clearing
 * everything and resetting chosen keys. The listener objects each dialog receives do the work
 * after a choice. onCreate builds the screen once, after the toolbar is set up.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.altarel.mobile.android.rbtplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityClickListener;
import unnamed.KeyEntryHandler;
import unnamed.MenuItemClickListener;
import unnamed.MultiChoiceListener;
import unnamed.NumberPreference;
import unnamed.PreferenceDialogListener;
import unnamed.PreferenceEditListener;
import unnamed.PreferenceValueChangeListener;
import unnamed.SortComparator;
import unnamed.WindowInsetsListener;

public final class PreferenceEditorActivity extends PreferenceActivity implements MenuItemClickListener {

    public static final int REQUEST_NONE = 0;

    /**
     * The positive button hands the text field and the handler to PreferenceEditListener. There is
     * no cancel button, so back or a tap outside is the only way to close the dialog without the
     * positive action.
     */
    public final void showKeyEditDialog(KeyEntryHandler keyEntryHandler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText editText = new EditText(this);

        builder.setTitle("Enter key");
        builder.setView(editText);
        builder.setPositiveButton(2131951898, new PreferenceEditListener(this, editText, keyEntryHandler, 1));
        builder.show();
    }

    public final void loadPreferences() {
        // This is a snapshot: entries added later appear only when loadPreferences runs again.
        Map<String, ?> all = PreferenceManager.getDefaultSharedPreferences(this).getAll();
        getPreferenceManager().createPreferenceScreen(this);
        PreferenceScreen createPreferenceScreen = getPreferenceManager().createPreferenceScreen(this);

        ArrayList arrayList = new ArrayList(all.entrySet());
        // getAll returns entries in no guaranteed order, so sorting gives the screen a fixed
        // order.
        Collections.sort(arrayList, new SortComparator(26));

        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            Preference editTextPreference;
            // Text and number types all get a summary showing the current value, plus a change
            // listener. For example, a stored 3.5f becomes a NumberPreference with mode 0 and the
            // summary "3.5".
            if ((value instanceof String) || (value instanceof Integer) || (value instanceof Long) || (value instanceof Float)) {
                if (value instanceof String) {
                    editTextPreference = new EditTextPreference(this);
                } else if (value instanceof Integer) {
                    editTextPreference = new NumberPreference(this, 1);
                } else if (value instanceof Long) {
                    editTextPreference = new NumberPreference(this, 2);
                } else {
                    editTextPreference = new NumberPreference(this, 0);
                }

                editTextPreference.setSummary(value.toString());
                editTextPreference.setOnPreferenceChangeListener(new PreferenceValueChangeListener());
            } else if (value instanceof Boolean) {
                editTextPreference = new SwitchPreference(this);
            } else {
                // Any other type, such as a string set, is shown read-only: its text, then "(not
                // editable " and the simple name of its class.
                editTextPreference = new Preference(this);
                editTextPreference.setSummary(value + " (not editable " + value.getClass().getSimpleName() + ")");
            }
            editTextPreference.setTitle(str);
            // Using the stored key as the preference key ties each row to its entry in the default
            // preferences.
            editTextPreference.setKey(str);
            createPreferenceScreen.addPreference(editTextPreference);
        }
        // Replaces any earlier screen, so calling this method again shows the current state.
        setPreferenceScreen(createPreferenceScreen);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131623976);
        // The insets listener is installed only on API 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 1));
        }

        Toolbar toolbar = (Toolbar) ActivityCompat.requireViewById(this, R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, 2131099678));
        toolbar.setTitle("Settings");
        toolbar.setNavigationIcon(2131230996);
        toolbar.inflateMenu(2131755010);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(10, this));
        toolbar.setOnMenuItemClickListener(this);

        loadPreferences();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_add) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Choose type");
            PreferenceDialogListener typeListener = new PreferenceDialogListener(this, 1);
            builder.setNegativeButton(2131951877, typeListener);
            // The same listener handles both the cancel button and the list, and receives the
            // clicked index: 0 for "Boolean" up to 4 for "String".
            builder.setItems(new String[]{"Boolean", "Integer", "Float", "Long", "String"}, typeListener);
            builder.show();
        } else if (itemId == R.id.action_remove) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Please confirm");
            builder.setMessage("Confirm to clear all");
            // A null listener means cancel just closes the dialog.
            builder.setNegativeButton(2131951877, null);
            builder.setPositiveButton(2131951898, new PreferenceDialogListener(this, 0));
            builder.show();
        } else if (itemId == R.id.action_reset) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle("Pick keys");

            Set<String> keySet = PreferenceManager.getDefaultSharedPreferences(this).getAll().keySet();
            String[] stringArray = keySet.toArray(new String[0]);
            // For example, keys "b" and "a" become ["a", "b"], and zArr starts as [false, false].
            // The dialog updates zArr as items are checked, so checking "b" sets zArr[1]. Flag and
            // key therefore share an index when both arrays reach the reset listener.
            Arrays.sort(stringArray);
            boolean[] zArr = new boolean[keySet.size()];
            builder2.setMultiChoiceItems(stringArray, zArr, new MultiChoiceListener(zArr));
            builder2.setNegativeButton(2131951877, null);
            builder2.setPositiveButton(2131951878, new PreferenceEditListener(this, zArr, stringArray, 0));
            builder2.show();
        } else if (itemId != 16908332) {
            return onOptionsItemSelected(menuItem);
        } else {
            finish();
        }
        return true;
    }
}
