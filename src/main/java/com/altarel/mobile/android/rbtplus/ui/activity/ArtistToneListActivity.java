/*
 * Lists the tones for the artist named in the intent, and only in the CONTENT_FIRST app mode.
 * onCreate finishes when the artistName extra is missing. On first creation it builds a
 * ToneListFragment with a URL, an item layout, an empty-text resource and the name; on recreation
 * it reuses the fragment found by tag.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import unnamed.AppMode;
import unnamed.BaseNavActivity;
import unnamed.ImageUrlHelper;
import unnamed.ToneListFragment;

public final class ArtistToneListActivity extends BaseNavActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final boolean supportsAppMode(AppMode mode) {
        return mode == AppMode.CONTENT_FIRST;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (finishIfMissingExtra("artistName")) {
            return;
        }

        setContentView(2131623972);

        String artistName = getIntent().getStringExtra("artistName");

        // The item layout depends on whether the application is flagged as paused.
        int layoutRes = RbtPlusApplication.instance.paused ? 2131624113 : 2131624119;

        // An empty name adds no fragment, but navigation is still configured.
        if (!TextUtils.isEmpty(artistName)) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment fragment = fragmentManager.findFragmentByTag("fragment.artistToneList");

            if (fragment == null) {
                // The name is encoded before being appended as a query value: baseUrl, then
                // "/content/rbt/artist?artistName=", then the encoded name.
                String url = ImageUrlHelper.baseUrl + "/content/rbt/artist?artistName=" + ImageUrlHelper.encode(artistName);

                fragment = new ToneListFragment();
                Bundle arguments = new Bundle();
                arguments.putString("URL", url);
                arguments.putInt("itemLayoutId", layoutRes);
                arguments.putInt("emptyTextId", 2131952103);
                arguments.putString("artistName", artistName);
                fragment.setArguments(arguments);

                fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.artistToneList").commit();
            }
        }

        configureNavigation(3, false, getText(2131951709));
    }
}
