/*
 * Shows the full FAQ list in a web view styled with faq.css, titled with the generic FAQ entry
 * text. Unlike FaqContentActivity, it takes no page name from its intent, so its analytics extras
 * report the page title instead.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import com.altarel.mobile.android.rbtplus.R;

import java.util.Collections;
import java.util.Map;

import unnamed.WebContentActivity;

public class FaqListAllActivity extends WebContentActivity {

    @SuppressWarnings("ConstantConditions")
    public FaqListAllActivity() {
        super("faq.css");
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.android_settings_faq_page_title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when the base class has already begun finishing.
        if (isFinishing()) {
            return;
        }

        initWebView();

        configureNavigation(3, false, getText(R.string.settings_faq_entry));
    }

    @Override
    public final Map getExtras() {
        return Collections.<String, String>singletonMap(
            getString(R.string.key_faq_page_name),
            getPageTitle()
        );
    }
}
