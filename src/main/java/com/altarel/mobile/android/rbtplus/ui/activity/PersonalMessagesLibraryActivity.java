/*
 * Shows the personal-message library as a list fragment loaded from the default IGT shop, then
 * sets up navigation.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.ImageUrlHelper;
import unnamed.ItemListDialog;

public class PersonalMessagesLibraryActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623966);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The tag check keeps recreation from adding a second fragment over the restored one.
        if (fragmentManager.findFragmentByTag("fragment.personalMessagesLibrary") == null) {
            // The shop id is read from configuration at first creation, and the resulting URL is
            // passed on as the "URL" argument.
            String str = ImageUrlHelper.buildShopUrl(ConfigKeys.defaultIgtShopId.getString());
            Fragment fragment = new ItemListDialog();
            Bundle args = new Bundle();
            args.putString("URL", str);
            fragment.setArguments(args);

            fragmentManager.beginTransaction().add(R.id.main_content, fragment, "fragment.personalMessagesLibrary").commit();
        }

        configureNavigation(1, false, getText(2131951714));
    }
}
