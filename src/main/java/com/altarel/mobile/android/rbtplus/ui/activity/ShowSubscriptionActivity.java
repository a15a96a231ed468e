/*
 * Shows a subscription screen by hosting a single SubscribeFragment, which gets an optional tone
 * id from the launching intent. A positive result from the listener restarts the app at the home
 * screen.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.SubscribeFragment;
import unnamed.SubscriptionListener;

public class ShowSubscriptionActivity extends BaseNavActivity implements SubscriptionListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623965);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The lookup by tag lets a recreated activity reuse the existing fragment instead of
        // adding a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.ShowSubscription");
        if (fragment == null) {
            String toneId = getIntent().getStringExtra("toneId");
            fragment = new SubscribeFragment();
            Bundle args = new Bundle();
            // Without a tone id, the fragment still receives an empty argument bundle.
            if (toneId != null) {
                args.putString("toneId", toneId);
            }
            fragment.setArguments(args);
            fragment.setRetainInstance(true);
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.ShowSubscription").commit();
        }
        configureNavigation(3, false, getText(2131951691));
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onPositive() {
        Intent intent = HomeActivity.createIntent(this);
        // Clearing the task leaves the home screen as the only activity, so Back cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
