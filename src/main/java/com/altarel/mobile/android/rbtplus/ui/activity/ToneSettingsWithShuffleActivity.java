/*
 * Hosts a ToneShuffleSettingsFragment for a list of selected tone ids, handing it the ids and the
 * "settingType" extra as arguments and taking the title from the "pageTitle" extra.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import unnamed.BaseNavActivity;
import unnamed.ToneShuffleSettingsFragment;

public class ToneSettingsWithShuffleActivity extends BaseNavActivity {
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The selected list is required; without it nothing below runs.
        if (finishIfMissingExtra("selectedToneList")) { return; }

        setContentView(2131623973);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.toneShuffleSettings");
        if (fragment == null) {
            ArrayList<String> selectedIds = getIntent().getStringArrayListExtra("selectedToneList");
            String settingType = getIntent().getStringExtra("settingType");
            fragment = new ToneShuffleSettingsFragment();
            Bundle args = new Bundle();
            // The ids are copied into a new list and stored under the key "selectedRbtIds", not
            // under the intent's key.
            ArrayList<String> stringArrayList = new ArrayList<>(selectedIds);
            args.putStringArrayList("selectedRbtIds", stringArrayList);
            args.putString("settingType", settingType);
            fragment.setArguments(args);
            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.toneShuffleSettings").commit();
        }
        configureNavigation(3, false, getIntent().getCharSequenceExtra("pageTitle"));
    }
}
