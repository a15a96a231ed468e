/*
 * Checks that the configuration viewer lists each stored config entry as a two-line row, with the
 * key above its value.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;

@RunWith(RobolectricTestRunner.class)
public class OtaConfigurationViewActivityTest {
    @Test
    public void listsTheStoredConfigAsKeyAndValueRows() throws IOException {
        // A single stored pair gives exactly one row, so the count assertion also catches rows for
        // keys that were never stored.
        ConfigKeys.storeConfig(ConfigKeysTest.response("country.code", "43"));

        OtaConfigurationViewActivity activity =
                Robolectric.buildActivity(OtaConfigurationViewActivity.class).setup().get();

        ListAdapter adapter = activity.getListAdapter();
        assertEquals(1, adapter.getCount());
        // The row is built straight from the adapter: text1 must hold the key and text2 the value.
        View row = adapter.getView(0, null, activity.getListView());
        assertEquals("country.code", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("43", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }
}
