/*
 * Shows a single FAQ page in a web view styled with faq.css, with the page identified by a name
 * carried in the intent. createIntent builds the page URL and stores the title and page name as
 * extras. onCreate reads the title back for the navigation bar, and getPageTitle and getExtras
 * reuse the page name.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.altarel.mobile.android.rbtplus.R;

import java.util.Collections;
import java.util.Map;

import unnamed.ImageUrlHelper;
import unnamed.WebContentActivity;

public class FaqContentActivity extends WebContentActivity {

    public static void startPage(Context context, CharSequence title, String pageName) {
        context.startActivity(createIntent(context, title, pageName));
    }

    public static Intent createIntent(Context context, CharSequence title, String pageName) {
        Intent intent = new Intent(context, FaqContentActivity.class);

        // Masks out the night-mode bits so the page follows the system theme: night yes gives
        // mode=dark, and anything else, including undefined, gives mode=light. The result looks
        // like baseUrl + "/pages/content/faq/<encoded name>?mode=dark".
        int uiMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        String nightMode = (uiMode == Configuration.UI_MODE_NIGHT_YES) ? "dark" : "light";
        intent.putExtra(
            "webView.url.extra",
            ImageUrlHelper.baseUrl + "/pages/content/faq/" + ImageUrlHelper.encode(pageName) + "?mode=" + nightMode
        );
        intent.putExtra("title", title);
        intent.putExtra("pageName", pageName);
        return intent;
    }

    public FaqContentActivity() {
        super("faq.css");
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.settings_faq_sub_page_title, getIntent().getStringExtra("pageName"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity, in which case the web view is
        // not set up.
        if (isFinishing()) {
            return;
        }

        initWebView();

        configureNavigation(3, false, getIntent().getCharSequenceExtra("title"));
    }

    @Override
    public final Map getExtras() {
        return Collections.<String, String>singletonMap(
            getString(R.string.key_faq_page_name),
            getIntent().getStringExtra("pageName")
        );
    }
}
