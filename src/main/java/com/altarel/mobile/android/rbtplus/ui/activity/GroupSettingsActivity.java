/*
 * Shows the settings of one caller group, named by the groupName intent extra, which is passed on
 * to GroupSettingsFragment as an argument.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.GroupSettingsFragment;
import unnamed.BaseNavActivity;

public class GroupSettingsActivity extends BaseNavActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a group name nothing is set up, not even the layout.
        if (finishIfMissingExtra("groupName")) {
            return;
        }

        setContentView(R.layout.include_container);
        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentByTag("fragment.groupSettings") == null) {

            String groupName = getIntent().getStringExtra("groupName");

            Fragment fragment = new GroupSettingsFragment();
            Bundle b = new Bundle();
            b.putString("groupName", groupName);

            fragment.setArguments(b);

            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.groupSettings").commit();

        }

        // When the dual_pane_title flag is set, the title is the groups heading; otherwise it is
        // the group's own name.
        configureNavigation(2, false,
            getResources().getBoolean(R.bool.dual_pane_title) ? getResources().getString(R.string.settings_groups_entry) : getIntent().getStringExtra("groupName"));
    }
}
