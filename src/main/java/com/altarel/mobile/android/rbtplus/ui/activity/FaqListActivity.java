/*
 * Shows the FAQ index by hosting FaqListFragment, which receives the list page URL (base URL plus
 * /pages/faqList) as its URL argument. The tag check stops a restored fragment from being added a
 * second time after recreation.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.ImageUrlHelper;
import unnamed.FaqListFragment;
import unnamed.BaseNavActivity;

public class FaqListActivity extends BaseNavActivity {

    public FaqListActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_container);

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("fragment.faqList") == null) {
            Fragment fragment = new FaqListFragment();
            // The arguments are attached before the commit, so they are kept with the fragment
            // when it is restored.
            Bundle b = new Bundle();
            b.putString(
                "URL",
                ImageUrlHelper.baseUrl + "/pages/faqList"
            );
            fragment.setArguments(b);

            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.faqList").commit();
        }

        configureNavigation(1, false, getText(R.string.settings_faq_entry));
    }
}
