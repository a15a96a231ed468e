package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a;
import androidx.fragment.app.s;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import unnamed.ActivityHelper;
import unnamed.ApplyAudioFilterFragment;
import unnamed.TabsPagerAdapter;
import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.IndexedRunnable;

public class ApplyAudioFilterActivity extends BaseNavActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no background-noise shop configured, a single filter fragment is shown. Otherwise a
        // tabbed pager is shown instead, using a different layout.
        if (ConfigKeys.backgroundNoiseShopId.getString().isEmpty()) {
            setContentView(2131623965);

            s fragmentManager = getSupportFragmentManager();

            Fragment fragment = fragmentManager.E("fragment.applyAudioFilter");

            if (fragment == null) {
                fragment = new ApplyAudioFilterFragment();

                a fragmentTransaction = new a(fragmentManager);
                fragmentTransaction.g(2131427709, fragment, "fragment.applyAudioFilter", 1);
                fragmentTransaction.e();
            }
        } else {
            setContentView(2131623980);

            TabsPagerAdapter adapter = new TabsPagerAdapter(this, getSupportFragmentManager(), 0);

            ViewPager viewPager = (ViewPager) ActivityHelper.requireViewById(this, 2131427709);
            viewPager.setAdapter(adapter);
        }

        configureNavigation(3, false, getText(2131951699));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        TabLayout tabLayout = (TabLayout) findViewById(2131427948);
        // Posted so that it runs after the tab layout has been laid out.
        tabLayout.post(new IndexedRunnable(7, this));
    }
}
