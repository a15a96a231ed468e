/*
 * Hosts DataPrivacyStatementFragment in the shared container, adding it only if no fragment with
 * its tag exists yet, and sets navigation mode 1 or 3 from a boolean resource.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.DataPrivacyStatementFragment;

public class DataPrivacyStatementActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The tag lookup finds the fragment restored after recreation, so it is not added twice.
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.dataPrivacyStatement");

        if (fragment == null) {
            fragment = new DataPrivacyStatementFragment();

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.dataPrivacyStatement").commit();
        }

        int mode = getResources().getBoolean(2131034120) ? 1 : 3;

        configureNavigation(mode, false, getText(2131951696));
    }
}
