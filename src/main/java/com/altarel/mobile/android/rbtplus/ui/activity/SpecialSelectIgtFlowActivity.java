/*
 * Hosts the special IGT flow in one of two fragments, chosen at first creation by whether the
 * application holds state. A tag lookup keeps either fragment from being added a second time after
 * recreation.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import unnamed.BaseNavActivity;
import unnamed.SpecialIgtPlainFragment;
import unnamed.SpecialIgtRetainedFragment;

public class SpecialSelectIgtFlowActivity extends BaseNavActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.specialIgtFlow");
        if (fragment == null) {
            // Only the variant used when the application has no state is retained across
            // configuration changes.
            if (RbtPlusApplication.instance.hasState()) {
                fragment = new SpecialIgtPlainFragment();
            } else {
                fragment = new SpecialIgtRetainedFragment();
                fragment.setRetainInstance(true);
            }
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.specialIgtFlow").commit();
        }
        configureNavigation(2, false, getText(2131951697));
    }


}
