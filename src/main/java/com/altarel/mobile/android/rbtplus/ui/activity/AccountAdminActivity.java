/*
 * Hosts AccountAdminFragment in a shared container layout and sets the navigation title. The
 * fragment is added only when the tag lookup finds none, so a recreated activity keeps its
 * restored fragment instead of stacking a second copy.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AccountAdminFragment;
import unnamed.BaseNavActivity;

public class AccountAdminActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("fragment.accountAdmin");

        if (fragment == null) {
            fragment = new AccountAdminFragment();

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.accountAdmin").commit();
        }

        // A boolean resource picks navigation mode 1 or 3.
        int mode = getResources().getBoolean(2131034120) ? 1 : 3;

        configureNavigation(mode, false, getText(2131951690));
    }
}
