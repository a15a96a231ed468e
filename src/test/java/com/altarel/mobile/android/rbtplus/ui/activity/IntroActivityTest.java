package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppMode;
import unnamed.ImageUrlHelper;
import unnamed.StandIn;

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

    @Test
    public void eachLinkOfTheServedIntroPageLeadsOn() throws Exception {
        StandIn.start();
        IntroActivity activity = intro();
        String page = new String(new URL(ImageUrlHelper.pageUrl("intro")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"(rbtplus://[^\"]+)\"").matcher(page);
        int links = 0;
        for (; link.find(); links++) {
            String loaded = shadowOf(activity.webView).getLastLoadedUrl();
            activity.handleUrl(link.group(1));
            // Each opens a screen (start_app once the profile is answered), or loads the next page (register).
            if (!link.group(1).endsWith("register")) {
                StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
                shadowOf(activity).getNextStartedActivity();
            } else {
                assertNotEquals(loaded, shadowOf(activity.webView).getLastLoadedUrl());
            }
        }
        assertEquals(10, links);
    }
}
