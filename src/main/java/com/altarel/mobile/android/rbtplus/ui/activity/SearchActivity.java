/*
 * Shows search results for a key passed in the intent, and only in CONTENT_FIRST mode.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.AppMode;
import unnamed.BaseNavActivity;
import unnamed.SectionedSearchResultsFragment;

public class SearchActivity extends BaseNavActivity {
    @Override
    public final boolean supportsAppMode(AppMode appMode) {
        // Every other AppMode is reported as unsupported.
        return appMode == AppMode.CONTENT_FIRST;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen is set up only when the "searchKey" extra is given.
        if (!finishIfMissingExtra("searchKey")) {
            String str = getIntent().getStringExtra("searchKey");
            setContentView(2131623965);

            // The key reaches the fragment through its arguments under the same "searchKey" name,
            // and replace leaves only this fragment in main_content.
            FragmentManager fragmentManager = getSupportFragmentManager();
            SectionedSearchResultsFragment searchFragment = new SectionedSearchResultsFragment();
            Bundle args = new Bundle();
            args.putString("searchKey", str);
            searchFragment.setArguments(args);

            fragmentManager.beginTransaction().replace(R.id.main_content, searchFragment, "fragment.search").commit();

            configureNavigation(2, getResources().getBoolean(2131034120), getText(2131951709));
        }
    }
}
