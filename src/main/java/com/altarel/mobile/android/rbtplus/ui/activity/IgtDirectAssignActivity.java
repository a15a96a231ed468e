/*
 * Shows the direct-assignment screen for one tone, whose serialized bytes arrive in the extraIgt
 * extra; HomeActivity sends a song's byte array there. The bytes are handed to
 * DirectAssignIgtFragment under the "igt" argument key, and without the extra no UI is built.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.DirectAssignIgtFragment;
import unnamed.BaseNavActivity;

public class IgtDirectAssignActivity extends BaseNavActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishIfMissingExtra("extraIgt")) {
            return;
        }

        setContentView(R.layout.include_container);
        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentByTag("fragment.directAssignIgt") == null) {
            // The extra is read only when a new fragment is created; a restored fragment keeps its
            // own arguments.
            byte[] igt = getIntent().getByteArrayExtra("extraIgt");

            Fragment fragment = new DirectAssignIgtFragment();
            Bundle b = new Bundle();
            b.putByteArray("igt", igt);
            fragment.setArguments(b);

            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.directAssignIgt").commit();
        }

        configureNavigation(2, false, getText(R.string.igt_settings_direct_assign_title));
    }
}
