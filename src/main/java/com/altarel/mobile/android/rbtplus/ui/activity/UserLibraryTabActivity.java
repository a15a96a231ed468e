/*
 * Shows the user library in a ViewPager backed by a TabsPagerAdapter with 2 pages, alongside a
 * ToneLibraryFragment added under the tag "fragment.userLibrary". onCreate reads a boolean
 * resource to choose the navigation settings, then opens the page named by the intent's tabIndex
 * extra.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.TabsPagerAdapter;
import unnamed.ToneLibraryFragment;

/**
 * An activity which wraps a ToneLibraryFragment and a View Pager arranged in Phone or Tablet mode in order to display
 * the list of songs in the user library.
 */
public class UserLibraryTabActivity extends BaseNavActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623974);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("fragment.userLibrary");

        // This is skipped on recreation, when the FragmentManager has already restored the tagged
        // fragment.
        if (fragment == null) {
            ToneLibraryFragment libraryFragment = new ToneLibraryFragment();

            fm.beginTransaction().add(R.id.fragment_main, libraryFragment, "fragment.userLibrary").commit();
        }

        boolean isTablet = getResources().getBoolean(2131034131);

        // Tablets pass 1 with true, and other devices pass 3 with false.
        configureNavigation(isTablet ? 1 : 3, isTablet,
                getText(2131951705));

        ViewPager viewPager = (ViewPager) ActivityCompat.requireViewById(this, R.id.fragment_main);

        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager(), 2);
        viewPager.setAdapter(tabsPagerAdapter);

        // A missing tabIndex extra falls back to page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }
}
