/*
 * Robolectric tests of the shop browser: it loads the catalogue's shop list, makes one pager page
 * per shop, and puts a tab for each page in the tab strip. Because hasLeadingPage may add a page
 * before the shops, shop i is page i plus that offset. The tests wait with StandIn.await until
 * shopList and pagerAdapter are set, and only then compare counts, titles and ids.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.StandIn;
import unnamed.ShopTonesFragment;

/** The shop browser pages through the catalogue's shops, in list mode when asked. */
@RunWith(RobolectricTestRunner.class)
public class ShopSwipeTabActivityTest {

    @Test
    public void theShopsOfTheCatalogueBecomePages() throws Exception {
        StandIn.start();
        // Anonymous browsing is allowed, so the shop loads without a sign-in.
        ConfigKeys.storeConfig(ConfigKeysTest.response("homepage.allowAnonymousBrowsing", "true"));
        ShopSwipeTabActivity activity = Robolectric.buildActivity(ShopSwipeTabActivity.class,
                ShopSwipeTabActivity.newIntent(RbtPlusApplication.instance).putExtra("gridMode", false)).setup().get();
        StandIn.await(() -> activity.shopList != null && activity.pagerAdapter != null);

        // The leading page, when there is one, pushes every shop one page to the right: with it,
        // shop 0 is page 1.
        int leading = activity.hasLeadingPage ? 1 : 0;
        assertEquals(activity.shopList.getShopCount() + leading, activity.pagerAdapter.getCount());
        Fragment firstShop = activity.pagerAdapter.getItem(leading);
        assertTrue(firstShop instanceof ShopTonesFragment);
        // Each shop page receives its shop's id as the "shopId" argument.
        assertEquals(activity.shopList.items.get(0).getId(), firstShop.getArguments().getString("shopId"));

        // The tab strip names the shops, and a shop's tab pages to it.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(activity.pagerAdapter.getCount(), tabs.getTabCount());
        assertEquals(activity.shopList.items.get(1).getTitle(), String.valueOf(tabs.getTabAt(leading + 1).getText()));
        // Clicking a shop's tab pages the pager to that shop's page.
        tabs.getTabAt(leading + 1).view.performClick();
        assertEquals(leading + 1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void aUserSignedInBeforeHisProfileLoadsBrowsesTheShops() throws Exception {
        // Signed in from the shop itself: no profile has been fetched yet when it resumes.
        StandIn.signIn(StandIn.start(), "0677777010", "NEW");
        ConfigKeys.storeConfig(ConfigKeysTest.response());
        ShopSwipeTabActivity activity = Robolectric.buildActivity(ShopSwipeTabActivity.class,
                ShopSwipeTabActivity.newIntent(RbtPlusApplication.instance)).setup().get();

        // A user whose status is "NEW" and who has no fetched profile is still not shown the
        // start-up check.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("StartupCheckFragment"));
    }
}
