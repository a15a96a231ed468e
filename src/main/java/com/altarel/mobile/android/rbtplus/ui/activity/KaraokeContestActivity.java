/*
 * Shows the karaoke contest fragment in the main content area, then sets up navigation with a
 * fixed title.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.KaraokeContestFragment;

/**
 * Hosts the karaoke contest fragment for the "ugc" extra, the karaoke tone.
 */
public class KaraokeContestActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, nothing else in this method runs.
        if (finishIfMissingExtra("ugc")) {
            return;
        }
        setContentView(2131623965);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // After recreation the retained fragment is found by its tag, so only the first creation
        // adds one.
        if (fragmentManager.findFragmentByTag("fragment.karaokeContest") == null) {
            Bundle extras = getIntent().getExtras();
            Fragment fragment = new KaraokeContestFragment();
            // The fragment receives a copy of every intent extra, "ugc" included.
            Bundle args = new Bundle(extras);
            fragment.setArguments(args);
            fragment.setRetainInstance(true);

            fragmentManager.beginTransaction().add(R.id.main_content, fragment, "fragment.karaokeContest").commit();
        }

        configureNavigation(2, false, getText(2131951702));
    }
}
