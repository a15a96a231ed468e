/*
 * Shows tutorial search results for the required "searchKey" extra in a SearchResultsFragment,
 * added once and found by its tag after recreation.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;
import unnamed.SearchResultsFragment;

public class TutorialSearchActivity extends BaseActivity {
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a search key the method stops before any layout is set.
        if (finishIfMissingExtra("searchKey")) { return; }

        String searchKey = getIntent().getStringExtra("searchKey");
        setContentView(2131623970);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragmentsearchResultsTutorial");
        if (fragment == null) {
            fragment = new SearchResultsFragment();
            Bundle args = new Bundle();
            args.putString("searchKey", searchKey);
            fragment.setArguments(args);
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragmentsearchResultsTutorial").commit();
        }
        // The window is set up last, after the fragment transaction has been committed.
        setupWindow();
    }
}
