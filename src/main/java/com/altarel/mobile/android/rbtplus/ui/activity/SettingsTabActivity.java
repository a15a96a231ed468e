package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.TabsPagerAdapter;
import unnamed.ToneLibraryFragment;

/**
 * The user library screen with a tabbed pager.
 */
public class SettingsTabActivity extends BaseNavActivity {
    public static final int REQUEST_NONE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131623974);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("fragment.userLibrary") == null) {
            ToneLibraryFragment fragment = new ToneLibraryFragment();

            fragmentManager.beginTransaction().add(fragment, "fragment.userLibrary").commit();
        }

        // The resource boolean for tablet mode picks the action bar style.
        boolean isTabletMode = getResources().getBoolean(2131034131);
        configureNavigation(isTabletMode ? 1 : 3, isTabletMode, getText(2131951708));

        ViewPager viewPager = (ViewPager) ActivityCompat.requireViewById(this, R.id.fragment_main);
        // The library fragment above is the library tabs' first page (its tag is theirs, and the
        // library's delete dialog finds it by that tag); no settings tab is it, so it is held
        // without a view rather than put into the pager's, where it showed over the pages.
        viewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager(), 1));
        // Opens the tab from the "tabIndex" extra, or the first tab when none is given.
        viewPager.setCurrentItem(getIntent().getIntExtra("tabIndex", 0));
    }
}
