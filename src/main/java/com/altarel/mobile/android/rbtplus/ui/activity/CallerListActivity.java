package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a;
import androidx.fragment.app.s;

import unnamed.BaseNavActivity;
import unnamed.CallerListFragment;

public final class CallerListActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623966);

        s fragmentManager = getSupportFragmentManager();

        // Tag lookup prevents a duplicate fragment after recreation.
        Fragment fragment = fragmentManager.E("fragment.callerList");

        if (fragment == null) {
            fragment = new CallerListFragment();

            a fragmentTransaction = new a(fragmentManager);
            fragmentTransaction.g(2131427709, fragment, "fragment.callerList", 1);
            fragmentTransaction.e();
        }

        configureNavigation(1, false, getText(2131951693));
    }
}
