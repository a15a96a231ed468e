/*
 * Hosts the onboarding result fragment in the main content area under the tag
 * "fragment.onboardingFlow", and sets up navigation with the activity's own title.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.BaseResultFragment;

public class OnboardingFlowActivity extends BaseNavActivity {
    public static final int REQUEST_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag check keeps a recreated activity from adding a second fragment on top of the
        // restored one.
        if (fragmentManager.findFragmentByTag("fragment.onboardingFlow") == null) {
            BaseResultFragment fragment = new BaseResultFragment();

            fragmentManager.beginTransaction().add(R.id.main_content, fragment, "fragment.onboardingFlow").commit();
        }

        configureNavigation(3, false, getTitle());
    }
}
