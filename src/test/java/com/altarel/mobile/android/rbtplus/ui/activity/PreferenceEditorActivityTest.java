/*
 * Tests PreferenceEditorActivity over the default SharedPreferences. It checks that rows show each
 * stored value as their summary and that the remove menu item clears everything once the dialog is
 * confirmed. It also checks that a KeyEntryHandler adds a new key of a chosen type and that a
 * number too large for an int is refused. Each test writes with commit() before building the
 * activity, so the values are stored when the activity reads them.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.fakes.RoboMenuItem;

/** The debug editor of the default preferences. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceEditorActivityTest {

    @Test
    public void listsEveryPreferenceAndClearsThemAllOnConfirm() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.edit().putString("b.key", "x").putInt("a.key", 3).putBoolean("c.key", true).commit();
        PreferenceEditorActivity activity = Robolectric.buildActivity(PreferenceEditorActivity.class).setup().get();
        // At least three rows, since the default file may hold other keys as well.
        assertTrue(activity.getPreferenceScreen().getPreferenceCount() >= 3);
        // a.key, written second, is listed first. Its int 3 shows as the summary "3".
        assertEquals("a.key", activity.getPreferenceScreen().getPreference(0).getKey());
        assertEquals("3", String.valueOf(activity.getPreferenceScreen().getPreference(0).getSummary()));

        activity.onMenuItemClick(new RoboMenuItem(R.id.action_remove));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The positive button only starts the clearing. Idling the main looper lets it finish
        // before the file and the screen are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, activity.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void aNewEntryTakesTheChosenTypeAndTheEnteredKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        PreferenceEditorActivity activity = Robolectric.buildActivity(PreferenceEditorActivity.class).setup().get();
        // With type 3 the key is stored as a long 0. A missing key would read back as the -1
        // default.
        new unnamed.KeyEntryHandler(activity, 3).onKeyEntered("n.key");
        assertEquals(0L, prefs.getLong("n.key", -1L));
        assertEquals("n.key", activity.getPreferenceScreen().getPreference(0).getKey());
    }

    @Test
    public void aNumberPastAnIntegersRangeIsRefusedAndTheKeptValueStaysShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.edit().putInt("a.key", 42).commit();
        PreferenceEditorActivity activity = Robolectric.buildActivity(PreferenceEditorActivity.class).setup().get();
        EditTextPreference row = (EditTextPreference) activity.getPreferenceScreen().findPreference("a.key");
        // Typed into the row's dialog and confirmed.
        row.getEditText().setText("99999999999");
        // onClick records the positive button and onDismiss closes the dialog, which is when an
        // EditTextPreference applies the typed value.
        row.onClick(null, DialogInterface.BUTTON_POSITIVE);
        row.onDismiss(null);
        // 99999999999 is above the int maximum of 2147483647, so 42 stays stored and stays shown
        // as the summary.
        assertEquals(42, prefs.getInt("a.key", 0));
        assertEquals("42", String.valueOf(row.getSummary()));
    }
}
