/*
 * Hosts PhoneLoginFragment as the authentication screen, adding it once under its tag so it is
 * kept across recreation, with navigation mode 3.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.PhoneLoginFragment;

public class AuthenticationActivity extends BaseNavActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    /**
     * Sets the given action on an explicit intent, so the action travels with the launch without
     * affecting which activity is resolved.
     */
    public static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(context, AuthenticationActivity.class);

        intent.setAction(action);

        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("fragment.authentication");

        if (fragment == null) {
            fragment = new PhoneLoginFragment();

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.authentication").commit();
        }

        configureNavigation(3, false, getText(2131951692));
    }
}
