/*
 * Lists every cached configuration entry as a two-line row in a plain list, key above value.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ConfigKeys;

public class OtaConfigurationViewActivity extends ListActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys and values are cast to String, so an entry of another type throws
        // ClassCastException while the rows are built.
        Map config = ConfigKeys.loadConfigCache();
        List<Map<String, String>> rows = new ArrayList<>(config.size());
        for (Map.Entry entry : (Set<Map.Entry>) config.entrySet()) {
            Map<String, String> map = new HashMap<>();
            map.put("key", (String) entry.getKey());
            map.put("value", (String) entry.getValue());
            rows.add(Collections.unmodifiableMap(map));
        }

        // The "key" and "value" fields go to text1 and text2 in that order. Rows follow the map's
        // iteration order.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                Collections.unmodifiableList(rows),
                android.R.layout.simple_list_item_2,
                new String[]{"key", "value"},
                new int[]{android.R.id.text1, android.R.id.text2});

        setListAdapter(adapter);
    }
}
