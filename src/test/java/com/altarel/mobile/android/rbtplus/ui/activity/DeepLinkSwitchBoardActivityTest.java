/*
 * Checks how the deep-link screen maps a link to an intent. When no HomeActivity is active, it
 * starts the splash carrying the target intent as forwardIntent and finishes itself. buildIntent
 * maps custom-scheme and http(s) links to search, artist, shop and tone screens, and returns null
 * for the version prefixes it does not accept.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A deep link is routed to its screen, through the splash when the app isn't running. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkSwitchBoardActivityTest {

    @Test
    public void aToneLinkStartsTheSplashCarryingTheToneScreenAndFinishes() {
        // Zero active home screens counts as the app not running, so the link has to go through
        // the splash.
        HomeActivity.activeInstances = 0;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rbtplus://rbt/id/t42?sourceInfo=mail"));
        // Only onCreate runs; the routing and the finish already happen there.
        ActivityController<DeepLinkSwitchBoardActivity> controller = Robolectric.buildActivity(DeepLinkSwitchBoardActivity.class, link).create();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The tone screen rides inside the splash's intent and is started after the splash.
        Intent forward = started.getParcelableExtra("forwardIntent");
        assertEquals(ShowToneActivity.class.getName(), forward.getComponent().getClassName());
        // The path segment after "id" becomes the tone id; the sourceInfo query does not change
        // the target screen.
        assertEquals("t42", forward.getStringExtra("toneId"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void versionPrefixesSearchAndArtistLinksAndHttpPaths() {
        RbtPlusApplication app = RbtPlusApplication.instance;
        // A v5 prefix yields no intent.
        assertNull(DeepLinkSwitchBoardActivity.buildIntent(app, Uri.parse("rbtplus://v5/home")));
        // A bare v3 link, with no path after the version, yields no intent either.
        assertNull(DeepLinkSwitchBoardActivity.buildIntent(app, Uri.parse("rbtplus://v3")));

        // The v4 prefix is passed over, and the term query parameter becomes the search key.
        Intent search = DeepLinkSwitchBoardActivity.buildIntent(app, Uri.parse("rbtplus://v4/rbt/search?term=rain"));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("rain", search.getStringExtra("searchKey"));

        // An http(s) link is routed by its path; an artist parameter sends the search path to the
        // artist's tone list.
        Intent artist = DeepLinkSwitchBoardActivity.buildIntent(app, Uri.parse("https://example.org/rbt/search?artist=Ann"));
        assertEquals(ArtistToneListActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Ann", artist.getStringExtra("artistName"));

        Intent shop = DeepLinkSwitchBoardActivity.buildIntent(app, Uri.parse("rbtplus://shop/id/s1?mode=list"));
        assertEquals("s1", shop.getStringExtra("shopId"));
        // mode=list gives gridMode false; the default of true is passed so a missing extra would
        // fail the check.
        assertEquals(false, shop.getBooleanExtra("gridMode", true));
    }
}
