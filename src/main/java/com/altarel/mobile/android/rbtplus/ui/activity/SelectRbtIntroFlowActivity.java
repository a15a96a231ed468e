/*
 * Runs the special RBT selection flow: a screen with the settings and account menu items hidden, a
 * configured page background, and an RbtSelectionFragment listing the configured shop.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseActivity;
import unnamed.ConfigKeys;
import unnamed.ContextUtils;
import unnamed.IgtCallback;
import unnamed.ImageUrlHelper;
import unnamed.RbtSelectionFragment;

public class SelectRbtIntroFlowActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }

        setContentView(2131623969);

        // requireViewById throws if the view is absent, so the layout set above must contain both
        // menu items.
        final View settingsMenu = ActivityCompat.requireViewById(this, R.id.menu_settings);
        settingsMenu.setVisibility(View.GONE);

        View accountMenu = ActivityCompat.requireViewById(this, R.id.menu_account);
        accountMenu.setVisibility(View.GONE);

        // The alignment value from configuration is cast to IgtCallback, so that key must hold
        // one.
        ContextUtils.setPageBackground(this, ConfigKeys.specialFlowRbtPageBackgroundPath.getString(), (IgtCallback) ConfigKeys.specialFlowRbtPageBackgroundAlignment.getValue());

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.rbtSelection");

        // After recreation the FragmentManager restores the tagged fragment, so a new one is added
        // only on first creation and two lists never stack in main_content.
        if (fragment == null) {
            Fragment fragment2 = new RbtSelectionFragment();
            Bundle args = new Bundle();
            args.putString("URL", ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowRbtShopId.getString()));
            args.putInt("emptyTextId", 2131952103);
            fragment2.setArguments(args);

            fragmentManager.beginTransaction().add(R.id.main_content, fragment2, "fragment.rbtSelection").commit();
        }
    }
}
