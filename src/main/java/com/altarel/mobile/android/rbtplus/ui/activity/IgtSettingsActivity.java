/*
 * Shows the tone settings screen and requires a title extra. The launchSpecialFlow extra picks
 * both the layout and the fragment. The special flow uses a plain layout with a configured
 * background and IgtSpecialFlowFragment on the special shop's URL. The normal flow uses a
 * dual-pane layout on tablets and the standard layout elsewhere, with IgtSettingsWebFragment on
 * the default shop's URL plus the settingType extra.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.ContextUtils;
import unnamed.IgtCallback;
import unnamed.ImageUrlHelper;
import unnamed.IgtSettingsWebFragment;
import unnamed.IgtSpecialFlowFragment;
import unnamed.ConfigKeys;
import unnamed.BaseNavActivity;

public class IgtSettingsActivity extends BaseNavActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishIfMissingExtra("title")) {
            return;
        }

        boolean isSpecialFlowRequested = getIntent().getBooleanExtra("launchSpecialFlow", false);
        boolean isTablet = getResources().getBoolean(R.bool.tablet);

        // The layout is set on every creation, before the fragment check, so a restored fragment
        // still finds its container.
        if (isSpecialFlowRequested) {
            setContentView(R.layout.include_container_plain_igt);
            // The alignment config value is cast to IgtCallback, so it must hold that type or the
            // cast throws ClassCastException.
            ContextUtils.setPageBackground(
                this, ConfigKeys.specialFlowIgtPageBackgroundPath.getString(),
                (IgtCallback) ConfigKeys.specialFlowIgtPageBackgroundAlignment.getValue()
            );
        } else if (isTablet) {
            setContentView(R.layout.include_container_dual_pane);
        } else {
            setContentView(R.layout.include_container_igt);
        }

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("fragment.igtSettings") == null) {

            Fragment fragment;

            if (isSpecialFlowRequested) {
                fragment = new IgtSpecialFlowFragment();
                Bundle b = new Bundle();
                b.putString("URL", ImageUrlHelper.buildShopUrl(
                    ConfigKeys.specialFlowIgtShopId.getString())
                );
                fragment.setArguments(b);
            } else {
                // settingType is null when the caller did not supply it, and it is passed through
                // unchanged.
                String settingType = getIntent().getStringExtra("settingType");

                fragment = new IgtSettingsWebFragment();
                Bundle b = new Bundle();
                b.putString("URL", ImageUrlHelper.buildShopUrl(
                    ConfigKeys.defaultIgtShopId.getString())
                );
                b.putString("settingType", settingType);
                fragment.setArguments(b);
            }

            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.igtSettings").commit();

        }

        configureNavigation(3, false, getIntent().getCharSequenceExtra("title"));
    }
}
