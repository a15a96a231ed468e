package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a;
import androidx.fragment.app.s;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.ImageUrlUtils;
import unnamed.PersonalMessagesFragment;

public class PersonalMessagesLibraryActivity extends BaseNavActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131623966);

        s fragmentManager = getSupportFragmentManager();

        // The URL is resolved only when the fragment is first created; a restored fragment keeps
        // its old arguments.
        if (fragmentManager.E("fragment.personalMessagesLibrary") == null) {
            String str = ImageUrlUtils.absoluteUrl(ConfigKeys.defaultIgtShopId.getString());
            Fragment fragment = new PersonalMessagesFragment();
            Bundle args = new Bundle();
            // The fragment reads its content address from the "URL" argument.
            args.putString("URL", str);
            fragment.setArguments(args);

            a aVar = new a(fragmentManager);
            aVar.g(R.id.main_content, fragment, "fragment.personalMessagesLibrary", 1);
            aVar.e();
        }

        configureNavigation(1, false, getText(2131951714));
    }
}
