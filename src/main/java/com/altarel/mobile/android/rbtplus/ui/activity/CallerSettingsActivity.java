/*
 * Opens the settings screen for one caller. createIntent copies the caller's msisdn and name from
 * a CallerParcelable into extras. onCreate finishes if callerMsisdn is absent; on first creation
 * it passes both values as arguments to a new CallerSettingsFragment, then sets the title.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.CallerParcelable;
import unnamed.CallerSettingsFragment;

public class CallerSettingsActivity extends BaseNavActivity {
    public static Intent createIntent(Context activity, CallerParcelable caller) {
        Intent intent = new Intent(activity, CallerSettingsActivity.class);

        intent.putExtra("callerMsisdn", caller.msisdn);
        intent.putExtra("callerName", caller.name);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (finishIfMissingExtra("callerMsisdn")) {
            return;
        }

        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("fragment.callerSettings");

        if (fragment == null) {

            String callerMsisdn = getIntent().getStringExtra("callerMsisdn");
            String callerName = getIntent().getStringExtra("callerName");

            fragment = new CallerSettingsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("callerMsisdn", callerMsisdn);
            arguments.putString("callerName", callerName);
            fragment.setArguments(arguments);

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.callerSettings").commit();
        }

        String title;

        // A boolean resource selects a fixed title string; otherwise the caller's name is used,
        // which is null if the intent carried no callerName.
        if (getResources().getBoolean(2131034126)) {
            title = getResources().getString(2131951693);
        } else {
            title = getIntent().getStringExtra("callerName");
        }

        configureNavigation(2, false, title);
    }
}
