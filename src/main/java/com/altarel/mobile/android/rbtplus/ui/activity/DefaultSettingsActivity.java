/*
 * Shows the default caller settings screen by hosting DefaultSettingsFragment in the shared
 * single-container layout. The fragment is added only when none with its tag exists, because on
 * recreation the FragmentManager restores the earlier one and adding again would stack a
 * duplicate.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.DefaultSettingsFragment;
import unnamed.BaseNavActivity;

public class DefaultSettingsActivity extends BaseNavActivity {

    /**
     * A plain explicit intent with no extras, used by the deep-link router for settings/default.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DefaultSettingsActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_container);

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("fragment.defaultCallerSettings") == null) {
            Fragment fragment = new DefaultSettingsFragment();
            // 1 adds the fragment to the container
            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.defaultCallerSettings").commit();
        }

        configureNavigation(2, false, getText(R.string.settings_caller_default_header));
    }

}
