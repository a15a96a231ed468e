/*
 * Checks the web page screens by reading the last URL each WebView was asked to load, built from
 * ImageUrlHelper.baseUrl and a /pages path. FaqListActivity and DataPrivacyStatementActivity both
 * host a FaqListFragment under their own tags. FaqContentActivity builds its URL from a page name
 * and the theme, while FaqListAllActivity and AccessibilityActivity take a ready URL in
 * webView.url.extra, and the former finishes without it. The last test starts a PDF download that
 * no app can open and expects a non-fatal recorded by the CrashReporter held in FirebaseInstance.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.CrashReporter;
import unnamed.FaqListFragment;
import unnamed.FirebaseInstance;
import unnamed.ImageUrlHelper;
import unnamed.StandIn;

/** The information and legal pages, each loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void theFaqListAndTheDataPrivacyStatementShowTheirServersPages() {
        FaqListActivity activity = Robolectric.buildActivity(FaqListActivity.class).setup().get();
        FaqListFragment fragment = (FaqListFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.faqList");
        // Only the requested URL is compared, so no server has to answer.
        assertEquals(ImageUrlHelper.baseUrl + "/pages/faqList", shadowOf(fragment.webView).getLastLoadedUrl());

        DataPrivacyStatementActivity privacy = Robolectric.buildActivity(DataPrivacyStatementActivity.class).setup().get();
        FaqListFragment statement = (FaqListFragment) privacy.getSupportFragmentManager().findFragmentByTag("fragment.dataPrivacyStatement");
        assertEquals(ImageUrlHelper.baseUrl + "/pages/dataPrivacyStatement", shadowOf(statement.webView).getLastLoadedUrl());
    }

    @Test
    public void faqContentLoadsTheNamedPageInTheCurrentThemeUnderItsTitle() {
        Intent intent = FaqContentActivity.createIntent(RbtPlusApplication.instance, "Terms", "terms of use");
        FaqContentActivity activity = Robolectric.buildActivity(FaqContentActivity.class, intent).setup().get();
        // The page name is URL-encoded, the space becoming %20, and mode=light is the theme the
        // test runs in.
        assertEquals(ImageUrlHelper.baseUrl + "/pages/content/faq/terms%20of%20use?mode=light", shadowOf(activity.webView).getLastLoadedUrl());
        // The title passed to createIntent is shown in version_tv inside the action bar's custom
        // view.
        assertEquals("Terms", String.valueOf(((android.widget.TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.version_tv)).getText()));
    }

    @Test
    public void theFullFaqPageNeedsItsAddress() {
        // Only create is run: without webView.url.extra the activity finishes there.
        FaqListAllActivity missing = Robolectric.buildActivity(FaqListAllActivity.class).create().get();
        assertTrue(missing.isFinishing());

        // pageUrl("faq") gives baseUrl plus /pages/faq, as the assertion below checks.
        Intent intent = new Intent(RbtPlusApplication.instance, FaqListAllActivity.class).putExtra("webView.url.extra", ImageUrlHelper.pageUrl("faq"));
        FaqListAllActivity activity = Robolectric.buildActivity(FaqListAllActivity.class, intent).setup().get();
        assertEquals(ImageUrlHelper.baseUrl + "/pages/faq", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void accessibilityShowsItsStatementPageUnderTheBaseUrl() {
        // The accessibility_url string resource goes through pageUrl, and the assertion expects it
        // to give /pages/accessibility.
        Intent intent = new Intent(RbtPlusApplication.instance, AccessibilityActivity.class)
                .putExtra("webView.url.extra", ImageUrlHelper.pageUrl(RbtPlusApplication.instance.getString(R.string.accessibility_url)));
        AccessibilityActivity activity = Robolectric.buildActivity(AccessibilityActivity.class, intent).setup().get();
        WebView webView = activity.webView;
        assertEquals(ImageUrlHelper.baseUrl + "/pages/accessibility", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPdfThatNoAppOpensIsRecordedAsANonFatal() throws Exception {
        Intent intent = new Intent(RbtPlusApplication.instance, FaqListAllActivity.class).putExtra("webView.url.extra", ImageUrlHelper.pageUrl("faq"));
        FaqListAllActivity activity = Robolectric.buildActivity(FaqListAllActivity.class, intent).setup().get();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException from
        // startActivity when no activity resolves the intent.
        shadowOf(RbtPlusApplication.instance).checkActivities(true);
        // Calls the listener as the WebView would: URL, empty user agent, null content
        // disposition, application/pdf mime type and a length of 1000.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(ImageUrlHelper.baseUrl + "/terms.pdf", "", null, "application/pdf", 1000);
        // No activity starts; the exception is caught rather than ending the test.
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<Object[]> nonFatals = ((CrashReporter) FirebaseInstance.getInstance().get(CrashReporter.class)).controller.eventWriter.nonFatalEvents;
        // The non-fatal may be written after a delay, hence the wait; element 0 of the first entry
        // holds the exception.
        StandIn.await(() -> !nonFatals.isEmpty());
        assertTrue(nonFatals.get(0)[0] instanceof ActivityNotFoundException);
    }
}
