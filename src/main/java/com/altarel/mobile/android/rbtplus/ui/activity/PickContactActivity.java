/*
 * Hosts the contact-picking fragment over a transparent window when the "checks" extra is present.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;
import unnamed.PickContactFragment;

public class PickContactActivity extends BaseActivity {
    public static final int REQUEST_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early if the "checks" extra is missing.
        if (finishIfMissingExtra("checks")) {
            return;
        }
        // Colour 0 is fully transparent, so the screen beneath shows through wherever the fragment
        // draws nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("pickContactFragment");

        if (fragment == null) {
            Fragment newFragment = new PickContactFragment();
            // Container id 0 adds the fragment without placing it in a view. The tag check above
            // keeps recreation from adding a second one.
            fragmentManager.beginTransaction().add(0, newFragment, "pickContactFragment").commit();
        }
    }
}
