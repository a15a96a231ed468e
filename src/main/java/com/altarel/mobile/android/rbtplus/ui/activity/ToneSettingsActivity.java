/*
 * Hosts a ToneSettingsFragment, passing the "settingType" extra as its argument (null when
 * absent), and takes the screen title from the "pageTitle" extra.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.ToneSettingsFragment;

public class ToneSettingsActivity extends BaseNavActivity {
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623966);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.toneSettings");
        // The fragment is built only on first creation. After recreation the manager finds it by
        // tag with its arguments, so intent changes are not applied again.
        if (fragment == null) {
            String settingType = getIntent().getStringExtra("settingType");
            fragment = new ToneSettingsFragment();
            Bundle args = new Bundle();
            args.putString("settingType", settingType);
            fragment.setArguments(args);
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.toneSettings").commit();
        }

        // The title comes from the caller; a missing "pageTitle" extra passes null.
        configureNavigation(3, false, getIntent().getCharSequenceExtra("pageTitle"));
    }
}
