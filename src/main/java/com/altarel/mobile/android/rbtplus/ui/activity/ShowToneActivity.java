/*
 * Shows a single tone in a ScreenFragment. newIntent packs the Song as protobuf bytes together
 * with a shop page name, and onCreate hands the fragment a copy of all the intent's extras as its
 * arguments.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AppMode;
import unnamed.BaseNavActivity;
import unnamed.Song;
import unnamed.ScreenFragment;

public class ShowToneActivity extends BaseNavActivity {
    
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * preferences must be non-null, because toByteArray is called on it directly.
     */
    public static Intent newIntent(Context context, Song preferences, String pageName) {
        Intent intent = new Intent(context, ShowToneActivity.class);
        intent.putExtra("tone", preferences.toByteArray());
        intent.putExtra("shopPageName", pageName);

        return intent;
    }

    @Override
    public final boolean supportsAppMode(AppMode mode) {
        return mode == AppMode.CONTENT_FIRST;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns true the method stops before any layout or fragment is set up.
        if (finishIfMissingExtra("shopPageName")) { return; }

        setContentView(2131623965);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("ShowToneFragment");
        if (fragment == null) {
            Bundle extras = getIntent().getExtras();
            fragment = new ScreenFragment();
            // The arguments are a new Bundle holding the same extras, so the fragment receives
            // both "tone" and "shopPageName".
            fragment.setArguments(new Bundle(extras));
            fragmentManager.beginTransaction().add(2131427709, fragment, "ShowToneFragment").commit();
        }
        configureNavigation(3, false, getText(2131951709));
    }
}
