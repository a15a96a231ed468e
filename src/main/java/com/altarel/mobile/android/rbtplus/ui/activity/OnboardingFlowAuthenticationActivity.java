/*
 * Sends the user either straight to the subscription screen or through phone login, depending on
 * FeatureFlags. When the flag is on, onCreate calls onPositive at once; onPositive forwards the
 * "toneId" extra to ShowSubscriptionActivity and finishes. When the flag is off, the login
 * fragment is shown, and the two SubscriptionListener callbacks decide where to go next.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.AnalyticsTracker;
import unnamed.BaseNavActivity;
import unnamed.FeatureFlags;
import unnamed.PhoneLoginFragment;
import unnamed.SubscriptionListener;

public class OnboardingFlowAuthenticationActivity extends BaseNavActivity implements SubscriptionListener {
    public static final int REQUEST_NONE = 0;

    @Override
    public final void onNegative() {
        Intent intent = HomeActivity.createIntent(this);
        // NEW_TASK with CLEAR_TASK leaves the home screen as the only activity in the task, so
        // back does not return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public final void onPositive() {
        String stringExtra = getIntent().getStringExtra("toneId");
        Intent intent = new Intent(this, ShowSubscriptionActivity.class);
        intent.putExtra("toneId", stringExtra);
        AnalyticsTracker.prepareIntent(intent, true, this, null, null);
        startActivity(intent);
        // Finishing takes this screen off the back stack behind the subscription screen.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With the flag on, no content view is set, because onPositive finishes the activity.
        if (FeatureFlags.instance.isEnabled()) {
            onPositive();
        } else {
            setContentView(2131623965);

            Bundle arguments = getIntent().getExtras();

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("fragment.authentication") == null) {
                Fragment fragment = new PhoneLoginFragment();
                // The login fragment gets a copy of all intent extras, "toneId" among them.
                Bundle args = new Bundle(arguments);
                fragment.setArguments(args);

                fragmentManager.beginTransaction().add(R.id.main_content, fragment, "fragment.authentication").commit();
            }

            configureNavigation(3, false, getText(2131951691));
        }
    }
}
