package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a;
import androidx.fragment.app.s;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseActivity;
import unnamed.ConfigKeys;
import unnamed.ContextUtils;
import unnamed.IgtCallback;
import unnamed.ImageUrlUtils;
import unnamed.RbtSelectionFragment;
import unnamed.ThemeDefaults;

public class SelectRbtIntroFlowActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base class may already have finished the activity, and then no views are set up.
        if (isFinishing()) {
            return;
        }

        setContentView(2131623969);

        final View settingsMenu = ThemeDefaults.requireViewById(this, R.id.menu_settings);
        // 8 is View.GONE, which hides the settings and account menus during this intro flow.
        settingsMenu.setVisibility(8);

        View accountMenu = ThemeDefaults.requireViewById(this, R.id.menu_account);
        accountMenu.setVisibility(8);

        // Configures the selection from config values; the callback value must be an IgtCallback
        // or the cast throws.
        ContextUtils.configure(this, ConfigKeys.specialFlowRbtPageBackgroundPath.getString(), (IgtCallback) ConfigKeys.specialFlowRbtPageBackgroundAlignment.getValue());

        s fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.E("fragment.rbtSelection");

        if (fragment == null) {
            a aVar = new a(fragmentManager);
            Fragment fragment2 = new RbtSelectionFragment();
            Bundle args = new Bundle();
            args.putString("URL", ImageUrlUtils.absoluteUrl(ConfigKeys.specialFlowRbtShopId.getString()));
            // Passes the string id shown when the selection list is empty.
            args.putInt("emptyTextId", 2131952103);
            fragment2.setArguments(args);

            aVar.g(R.id.main_content, fragment2, "fragment.rbtSelection", 1);
            aVar.e();
        }
    }
}
