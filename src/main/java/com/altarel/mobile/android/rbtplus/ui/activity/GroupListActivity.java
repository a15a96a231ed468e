/*
 * Shows the caller group list in the dual-pane container layout, adding GroupListFragment to the
 * main content area under a fixed tag. The tag lookup prevents a second copy when the activity is
 * recreated and the FragmentManager restores the first.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.GroupListFragment;
import unnamed.BaseNavActivity;

public final class GroupListActivity extends BaseNavActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_container_dual_pane);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("fragment.groupList") == null) {
            Fragment fragment = new GroupListFragment();

            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.groupList").commit();
        }

        configureNavigation(1, false, getText(R.string.settings_groups_entry));
    }
}
