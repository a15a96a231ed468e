package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppMode;
import unnamed.ImageUrlHelper;

/** J10: the intro web page and the app links it holds. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @After
    public void resetMode() {
        RbtPlusApplication.instance.state = AppMode.NONE;
    }

    private static IntroActivity intro() {
        String url = ImageUrlHelper.pageUrl("intro");
        return Robolectric.buildActivity(IntroActivity.class, IntroActivity.createIntent(RbtPlusApplication.instance, url)).setup().get();
    }

    @Test
    public void theIntroPageLoadsInTheAppLanguageAndItsLinksStartTheFlows() {
        IntroActivity activity = intro();
        assertEquals(ImageUrlHelper.baseUrl + "/pages/intro", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("en", shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Accept-Language"));
        assertEquals(AppMode.TUTORIAL, RbtPlusApplication.instance.state);

        activity.handleUrl("rbtplus://selectRbt");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRbtIntroFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppMode.SELECT_RBT, RbtPlusApplication.instance.state);

        activity.handleUrl("rbtplus://register");
        assertEquals(ImageUrlHelper.baseUrl + "/pages/register", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void theTermsLinkOpensTheTermsPageAndExternalLinksTheBrowser() {
        IntroActivity activity = intro();
        activity.handleUrl("rbtplus://terms");
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqContentActivity.class.getName(), terms.getComponent().getClassName());

        activity.handleUrl("externalhttps://example.org/");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/", browser.getDataString());
    }
}
