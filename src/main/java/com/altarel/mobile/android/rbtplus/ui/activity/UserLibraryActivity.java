package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.ToneLibraryFragment;

/**
 * An activity that wraps a ToneLibraryFragment for displaying the user library.
 */
public class UserLibraryActivity extends BaseNavActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623966);

        FragmentManager fm = getSupportFragmentManager();

        // Only add the fragment when none carries this tag yet. After recreation the fragment
        // manager restores the old one, and adding again would stack a duplicate.
        if (fm.findFragmentByTag("fragment.userLibrary") == null) {
            ToneLibraryFragment fragment = new ToneLibraryFragment();
            fm.beginTransaction().add(R.id.fragment_main, fragment, "fragment.userLibrary").commit();
        }

        configureNavigation(1, false, getText(2131951704));
    }
}
