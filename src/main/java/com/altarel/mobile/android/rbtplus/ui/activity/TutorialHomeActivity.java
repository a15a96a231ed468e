/*
 * Shows the home tutorial by adding a TutorialHomeFragment to the content container once, found by
 * its tag after recreation.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;
import unnamed.TutorialHomeFragment;

public class TutorialHomeActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623975);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.tutorialHome");
        if (fragment == null) {
            fragment = new TutorialHomeFragment();
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.tutorialHome").commit();
        }
    }
}
