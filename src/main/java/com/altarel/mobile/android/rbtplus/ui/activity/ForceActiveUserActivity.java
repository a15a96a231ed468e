/*
 * Hosts ProfileResultFragment in the single-container layout with no navigation title.
 * createIntent lets the caller attach a Bundle that travels in the intent. onCreate adds the
 * fragment only when no restored fragment with the same tag is present.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.ProfileResultFragment;
import unnamed.BaseNavActivity;

public class ForceActiveUserActivity extends BaseNavActivity {

    public static Intent createIntent(FragmentActivity activity, Bundle passThroughData) {
        Intent intent = new Intent(activity, ForceActiveUserActivity.class);
        // A null bundle is simply left out, so anything reading passThroughData must expect it to
        // be absent.
        if (passThroughData != null) {
            intent.putExtra("passThroughData", passThroughData);
        }
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.include_container);

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("forceActiveUserFragment") == null) {

            Fragment fragment = new ProfileResultFragment();

            fm.beginTransaction().add(R.id.main_content, fragment, "forceActiveUserFragment").commit();
        }

        configureNavigation(3, false, null);
    }
}
