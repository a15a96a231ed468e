/*
 * Checks the home screen in its navigation frame: the toolbar title, the drawer's entries, and the
 * configured shop and home tiles with the screens they start. It also checks the recent-callers
 * flow that first asks for the call log, the promotion popup, the drawer toggle, back after the
 * splash, the search box and the drawer lock. Several tests depend on the StandIn backend and
 * config keys stored before the activity is built. The app's shared state is reset to NONE after
 * each test.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppMode;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.NavDrawerItem;
import unnamed.RbtHelper;
import unnamed.RecordingMode;
import unnamed.ShopFragment;
import unnamed.StandIn;

/** The home screen in the screens' frame, with its drawer, search and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The app's state is global on the application instance, so a test that sets TUTORIAL would
     * leak into the next test without this reset.
     */
    @After
    public void resetMode() {
        RbtPlusApplication.instance.state = AppMode.NONE;
    }

    /**
     * Builds the activity to its resumed state.
     */
    private static HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static Intent start() {
        return HomeActivity.createIntent(RbtPlusApplication.instance);
    }

    @Test
    public void homeShowsItsContentUnderTheToolbarWithTheDrawerOfAllScreens() {
        HomeActivity activity = home(start());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
        assertEquals(activity.getText(R.string.tab_home), ((android.widget.TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.version_tv)).getText());

        ListView drawer = activity.findViewById(R.id.nav_drawer);
        // Fifteen entries in all, with headers counted: the signed-out login entry sits at index
        // 14.
        assertEquals(15, drawer.getAdapter().getCount());
        // Signed out, the last entry signs in.
        NavDrawerItem last = (NavDrawerItem) drawer.getAdapter().getItem(14);
        assertEquals(R.string.drawer_login, last.titleRes);
        assertEquals(AuthenticationActivity.class.getName(), last.intent.getComponent().getClassName());
        // Headers take no clicks.
        assertFalse(drawer.getAdapter().isEnabled(2));

        // Position 10 is the FAQ entry; the view may be null since only the position is used.
        drawer.performItemClick(null, 10, 10);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theConfiguredTilesLeadToTheirScreens() throws Exception {
        StandIn.start();
        // The carousel's tiles are named in config, separated by semicolons, and they appear in
        // that order.
        ConfigKeys.storeConfig(ConfigKeysTest.response("shop.carousel1.title", "Make it yours", "shop.carousel1.tiles", "KARAOKE;SETTINGS_GROUPS"));
        HomeActivity activity = home(start());
        ArrayList<View> tiles = new ArrayList<>();
        // The tiles show, under their pages' titles, once the shop's content has loaded.
        StandIn.await(() -> {
            // findViewsWithText appends to the list, so the await stops at the first karaoke
            // match.
            activity.findViewById(unnamed.R.id.shop_tile_container).findViewsWithText(tiles, "Karaoke", View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        tiles.get(0).performClick();
        assertEquals(VoiceRecorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The groups match is appended after the karaoke one, so it is read as the last element.
        activity.findViewById(unnamed.R.id.shop_tile_container).findViewsWithText(tiles, "Groups", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("Groups", ((android.widget.TextView) tiles.get(tiles.size() - 1)).getText().toString());
        tiles.get(tiles.size() - 1).performClick();
        Intent groups = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsTabActivity.class.getName(), groups.getComponent().getClassName());
        // The groups tile opens the settings screen at tab 1.
        assertEquals(1, groups.getIntExtra("tabIndex", 0));
    }

    @Test
    public void theRecordAndAssignTileRecordsAGreetingWhoseAssignmentHomeOpens() throws Exception {
        // Signs in an ACTIVE subscriber, whose profile and recent callers fill the home sections.
        StandIn.signIn(StandIn.start(), "0688888831", "ACTIVE");
        // Granted before the screen is built, so home can load the recent callers without asking.
        shadowOf(RbtPlusApplication.instance).grantPermissions(Manifest.permission.READ_CALL_LOG);
        HomeActivity activity = home(start());
        ArrayList<View> tiles = new ArrayList<>();
        // The sections show once the subscriber's profile and recent callers have loaded.
        StandIn.await(() -> {
            activity.findViewById(unnamed.R.id.home_tiles_section2).findViewsWithText(tiles, "Record a greeting", View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        ((View) tiles.get(0).getParent()).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        // The recorder is started for a result under request code 102, in NORMAL mode.
        assertEquals(102, recorder.requestCode);
        assertEquals(RecordingMode.NORMAL, recorder.intent.getSerializableExtra("recordingType"));

        // The bytes are opaque to home; they only have to reach the assign screen unchanged.
        byte[] greeting = {10, 2, 'g', '1'};
        // The recorder's result is fed back for the same intent, which makes home start the
        // direct-assign screen.
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("ugc", greeting));
        Intent assign = shadowOf(activity).getNextStartedActivity();
        assertEquals(IgtDirectAssignActivity.class.getName(), assign.getComponent().getClassName());
        assertArrayEquals(greeting, assign.getByteArrayExtra("extraIgt"));
    }

    @Test
    public void aConfiguredPromotionTileShowsItsPromotionOnceTheCallLogIsAnsweredAndOpensItsLink() throws Exception {
        StandIn.signIn(StandIn.start(), "0688888832", "ACTIVE");
        // Section 2 is configured as a promotion tile for "home" with pick=first, followed by a
        // recent-caller tile.
        ConfigKeys.storeConfig(ConfigKeysTest.response("homepage.tiles.section2", "PROMOTION(home,pick=first);RECENT_CALLER"));
        HomeActivity activity = home(start());
        // Home asks for the call log before it loads the recent callers; granted, the sections load.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_CALL_LOG}, asked.requestedPermissions);
        shadowOf(RbtPlusApplication.instance).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // Answering the request is what makes home load the sections.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ArrayList<View> tiles = new ArrayList<>();
        // The stand-in's "home" promotions: the restricted one is passed over for the summer offer.
        StandIn.await(() -> {
            activity.findViewById(unnamed.R.id.home_tiles_section2).findViewsWithText(tiles, "Summer offer", View.FIND_VIEWS_WITH_TEXT);
            return !tiles.isEmpty();
        });
        ((View) tiles.get(0).getParent().getParent()).performClick();
        // The tile opens its promotion's link as the started intent's data.
        assertEquals("rbtplus://shop/id/1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHomeStartedWithAPromotionShowsIt() throws Exception {
        StandIn.start();
        // The promotion id in the intent makes home show its popup, tagged with that id after
        // "promotionDialogFragment.".
        HomeActivity activity = home(start().putExtra("promotionPopupId", "home"));
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("promotionDialogFragment.home") != null);
    }

    @Test
    public void theHomeButtonTogglesTheDrawer() {
        HomeActivity activity = home(start());
        assertTrue(activity.drawerToggle.isDrawerIndicatorEnabled());
        // The toolbar's home item is handled by the drawer toggle and reported as consumed.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void backFromTheSplashClosesTheWholeTask() {
        // Started from the splash, back closes the task instead of returning to the splash.
        HomeActivity activity = home(start().putExtra("LAUNCHED_BY_SPLASH_SCREEN", true));
        activity.onBackPressed();
        // finishAffinity finishes this screen with the rest of its task.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchOfOneLetterIsRefusedAndALongerOneOpensTheSearchScreen() {
        HomeActivity activity = home(start());
        // The query is trimmed, and one letter is refused: the submit is consumed but no screen
        // starts.
        assertTrue(activity.onQueryTextSubmit(" a "));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Trimmed to "abba", which is long enough to open the search screen with that key.
        activity.onQueryTextSubmit(" abba ");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("abba", search.getStringExtra("searchKey"));
    }

    @Test
    public void aScreenThatDoesNotSupportTheCurrentFlowKeepsItsDrawerLocked() {
        HomeActivity activity = home(start());
        // Set after the screen is built, so the next configureNavigation call sees the tutorial
        // flow.
        RbtPlusApplication.instance.state = AppMode.TUTORIAL;
        activity.configureNavigation(1, true, "x");
        DrawerLayout drawerLayout = activity.findViewById(R.id.nav_container);
        // In that flow the drawer is locked closed at the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void theShopsShowAgainOnARefreshAndATapOnTheSongOfTheWeekOpensIt() throws Exception {
        StandIn.start();
        // Shop 1 supplies the song of the week shown in the promo block.
        ConfigKeys.storeConfig(ConfigKeysTest.response("toneOfTheWeek.shopId", "1"));
        HomeActivity activity = home(start());
        ShopFragment shop = (ShopFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        // The shop list, the promo and the grid's first rows all load asynchronously.
        StandIn.await(() -> shop.shopList != null && shop.promo != null && shop.recyclerView.getChildCount() > 0);
        // A second pass (as when the drawer's Home entry re-creates the screen) replaces the grid's adapter.
        shop.refreshViews();

        // The promo's action button opens the tone screen.
        shop.promoContainer.findViewById(R.id.action).performClick();
        Intent tone = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowToneActivity.class.getName(), tone.getComponent().getClassName());
        // The tone travels as bytes; RbtHelper.parseSetting reads them back to compare ids with
        // the promo.
        assertEquals(shop.promo.getId(), RbtHelper.parseSetting(tone.getByteArrayExtra("tone")).getId());
    }
}
