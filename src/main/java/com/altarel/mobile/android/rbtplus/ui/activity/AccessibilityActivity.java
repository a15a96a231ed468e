/*
 * Shows, in a web-content screen, a page whose URL is built from a string resource through
 * ImageUrlHelper.pageUrl. onCreate stops early if the activity is already finishing after the base
 * onCreate; otherwise it sets up the web view and navigation mode 3.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import java.util.Collections;
import java.util.Map;

import unnamed.ImageUrlHelper;
import unnamed.WebContentActivity;

public class AccessibilityActivity extends WebContentActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    public AccessibilityActivity() {
        super(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        initWebView();

        configureNavigation(3, false, getText(2131952159));
    }

    @Override
    public final String getContentUrl() {
        return ImageUrlHelper.pageUrl(getString(2131952436));
    }

    @Override
    public final Map getExtras() {
        // Maps a string-resource key to the same URL that getContentUrl returns, recomputed on
        // each call.
        return Collections.singletonMap(getString(2131952515), getContentUrl());
    }
}
