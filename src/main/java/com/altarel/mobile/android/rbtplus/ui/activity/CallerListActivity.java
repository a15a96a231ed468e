/*
 * Hosts ContactsPermissionFragment in its own layout as the caller list screen, adding it once
 * under its tag, with navigation mode 1 and a title string.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.ContactsPermissionFragment;

public final class CallerListActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623966);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("fragment.callerList");

        if (fragment == null) {
            fragment = new ContactsPermissionFragment();

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.callerList").commit();
        }

        configureNavigation(1, false, getText(2131951693));
    }
}
