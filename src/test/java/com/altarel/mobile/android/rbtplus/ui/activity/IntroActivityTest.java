/*
 * Runs IntroActivity under Robolectric and feeds its links to handleUrl. Each test then checks one
 * of three things: the next started activity, the URL last loaded into its WebView, or the
 * app-wide mode held in RbtPlusApplication.instance.state. Tests that need a backend call
 * StandIn.start(), store configuration through ConfigKeys and sign a number in. They then follow
 * the flow across several activities, each built from the intent the previous one queued. The mode
 * is a field on the shared application, so resetMode sets it back to NONE after every test.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiClient;
import unnamed.AppMode;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ContactSelection;
import unnamed.IgtSettingsWebFragment;
import unnamed.Song;
import unnamed.ImageUrlHelper;
import unnamed.PlaybackState;
import unnamed.RbtSelectionFragment;
import unnamed.ScreenFragment;
import unnamed.SelectionManager;
import unnamed.StandIn;
import unnamed.SubscribeFragment;

/** The intro web page and the app links it holds. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @After
    public void resetMode() {
        // Opening the intro puts the application in TUTORIAL mode, and the selectRbt link puts it
        // in SELECT_RBT. Without this reset the next test would start in whatever mode the last
        // one left.
        RbtPlusApplication.instance.state = AppMode.NONE;
    }

    /**
     * Builds a fully set-up IntroActivity whose intent carries the "intro" page URL from
     * ImageUrlHelper. setup() runs the activity through create, start and resume, so the page is
     * already loaded when a test inspects the WebView.
     */
    private static IntroActivity intro() {
        String url = ImageUrlHelper.pageUrl("intro");
        return Robolectric.buildActivity(IntroActivity.class, IntroActivity.createIntent(RbtPlusApplication.instance, url)).setup().get();
    }

    /** The intro against the stand-in, with the shop of a flow's tones (and other keys) configured. */
    private static IntroActivity introWithShop(String... config) throws Exception {
        // Starts the backend, then stores the arguments, read as key/value pairs, as the fetched
        // config. Both happen before the activity exists, so anything it reads at creation already
        // sees them.
        StandIn.start();
        ConfigKeys.storeConfig(ConfigKeysTest.response(config));
        return intro();
    }

    @Test
    public void theIntroPageLoadsInTheAppLanguageAndItsLinksStartTheFlows() {
        IntroActivity activity = intro();
        // The page URL is the base URL plus /pages/intro. The load carries an Accept-Language
        // header, which is expected to be en here.
        assertEquals(ImageUrlHelper.baseUrl + "/pages/intro", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("en", shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Accept-Language"));
        assertEquals(AppMode.TUTORIAL, RbtPlusApplication.instance.state);

        // One link does two things: it queues SelectRbtIntroFlowActivity and moves the mode from
        // TUTORIAL to SELECT_RBT.
        activity.handleUrl("rbtplus://selectRbt");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectRbtIntroFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppMode.SELECT_RBT, RbtPlusApplication.instance.state);

        // register starts no activity; it loads another page into the same WebView.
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
    public void aToneOfTheSelectRbtFlowShowsItsScreenWhoseButtonSubscribesWithItAsTheDefault() throws Exception {
        // Configures shop 1 as the select-RBT flow's shop and sets default.vcode to 0.
        IntroActivity activity = introWithShop("specialFlow.rbt.shopId", "1", "default.vcode", "0");
        // The test's own call pays the bill: unpaid, the stand-in refuses the subscription.
        StandIn.signIn(Backend.shared(), "0666666672", "NEW");
        Backend.shared().accounts.account("0666666672").paid = true;
        activity.handleUrl("rbtplus://selectRbt");
        // getNextStartedActivity also removes the intent from the queue, so each started intent is
        // taken once and the next call sees only later ones.
        SelectRbtIntroFlowActivity flow = Robolectric.buildActivity(SelectRbtIntroFlowActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RbtSelectionFragment tones = (RbtSelectionFragment) flow.getSupportFragmentManager().findFragmentByTag("fragment.rbtSelection");
        // The tone list fills from the backend after setup, so the test waits for at least one row
        // before clicking.
        StandIn.await(() -> tones.listView.getCount() > 0);

        // performItemClick needs a row view, so one is made from the adapter for position 0.
        tones.listView.performItemClick(tones.adapter.getView(0, null, tones.listView), 0, 0);
        ShowToneActivity toneScreen = Robolectric.buildActivity(ShowToneActivity.class, shadowOf(flow).getNextStartedActivity()).setup().get();
        ScreenFragment screen = (ScreenFragment) toneScreen.getSupportFragmentManager().findFragmentByTag("ShowToneFragment");
        // Waits until the flipper shows its third child (index 2). It then requires that no
        // StartupCheckFragment was added to the tone screen.
        StandIn.await(() -> screen.flipper.getDisplayedChild() == 2);
        assertNull(toneScreen.getSupportFragmentManager().findFragmentByTag("StartupCheckFragment"));
        // Its preview plays (Robolectric's media player plays what it is told of).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen.tone.getStreamUrl()), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Clicking the row's clickable_view starts the preview. The test only checks that
        // SelectionManager has reached PREPARING and does not advance the player.
        screen.requireView().findViewById(com.altarel.mobile.android.rbtplus.R.id.clickable_view).performClick();
        assertEquals(PlaybackState.PREPARING, SelectionManager.getInstance().state);

        // A second button of the screen, found by its resource id, starts SubscribeActivity.
        screen.requireView().findViewById(2131427473).performClick();
        Intent subscribe = shadowOf(toneScreen).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), subscribe.getComponent().getClassName());

        // Subscribed from the page's link, the app goes home with the tone as the default setting.
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class, subscribe).setup().get();
        // Subscribing goes through the backend, so the wait needs both a queued activity and a
        // held profile before HomeActivity is asserted.
        page.handleUrl("rbtplus://subscribe");
        StandIn.await(() -> shadowOf(page).peekNextStartedActivity() != null && ApiClient.instance.getProfile() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Clears the held user and fetches the profile again. The tone ids asserted below then
        // come from the backend's current state rather than from the profile held during the
        // subscription.
        ApiClient.instance.setUser(null);
        ApiClient.fetchProfile(profile -> { }, error -> { });
        StandIn.await(() -> ApiClient.instance.getProfile() != null);
        // Exactly one tone id, the one shown on the screen, must be set.
        assertEquals(List.of(screen.tone.getId()), ApiClient.instance.getProfile().details.toneInfo.toneIds);
    }

    @Test
    public void theToneShopOfTheIntroIsNotSentBackToTheIntroForANewUser() throws Exception {
        // No extra keys: only the backend and an otherwise empty config.
        IntroActivity activity = introWithShop();
        StandIn.signIn(Backend.shared(), "0666666673", "NEW");
        // The profile is fetched and awaited before the link. The shop activity therefore sees a
        // signed-in new user when it is created.
        ApiClient.fetchProfile(profile -> { }, error -> { });
        StandIn.await(() -> ApiClient.instance.getProfile() != null);
        activity.handleUrl("rbtplus://contentFirst");
        ShopSwipeTabActivity shop = Robolectric.buildActivity(ShopSwipeTabActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // For this new user the shop must not add StartupCheckFragment.
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("StartupCheckFragment"));
    }

    @Test
    public void aGreetingPickedInTheSelectGreetingFlowGoesOnToTheSubscription() throws Exception {
        // Configures shop 3 as the greeting flow's shop and sets default.vcode to 0.
        IntroActivity activity = introWithShop("specialFlow.igt.shopId", "3", "default.vcode", "0");
        // The test's own call pays the bill: unpaid, the stand-in refuses the subscription.
        StandIn.signIn(Backend.shared(), "0666666671", "NEW");
        Backend.shared().accounts.account("0666666671").paid = true;
        activity.handleUrl("rbtplus://selectIgt");
        // The greeting flow is started for a result, and that result is handed back to the intro
        // further down.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        SpecialSelectIgtFlowActivity flow = Robolectric.buildActivity(SpecialSelectIgtFlowActivity.class, started.intent).setup().get();
        IgtSettingsWebFragment greetings = (IgtSettingsWebFragment) flow.getSupportFragmentManager().findFragmentByTag("fragment.specialIgtFlow");
        // Needs the list view, its adapter, and a row holding a Song. The list can hold rows of
        // other types, so firstSong finds the first Song.
        StandIn.await(() -> greetings.listView != null && greetings.adapter != null && firstSong(greetings) >= 0);

        int position = firstSong(greetings);
        Song greeting = (Song) greetings.listView.getItemAtPosition(position);
        // A null row view is enough here; the click stores the picked Song in
        // ContactSelection.selected.
        greetings.listView.performItemClick(null, position, 0);
        assertEquals(greeting, ContactSelection.selected);

        // The flow was built as a separate activity, so its result code and intent are passed to
        // the intro by hand with receiveResult.
        shadowOf(activity).receiveResult(started.intent, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
        // The result makes the intro show a SubscribeFragment tagged ActivationFragment. That
        // fragment's profile must carry the picked greeting's id as its IGT id.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ActivationFragment") != null);
        SubscribeFragment subscription = (SubscribeFragment) activity.getSupportFragmentManager().findFragmentByTag("ActivationFragment");
        assertEquals(greeting.getId(), subscription.profile.details.getIgtId());
        // Subscribed, the greeting is applied and the app goes home (once the reloaded profile is held).
        shadowOf(activity).getNextStartedActivity();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null && ApiClient.instance.getProfile() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the position of the first row that is a Song, or -1 if none is. The wait above
     * treats -1 as not ready yet.
     */
    private static int firstSong(IgtSettingsWebFragment greetings) {
        for (int i = 0; i < greetings.listView.getCount(); i++) {
            if (greetings.listView.getItemAtPosition(i) instanceof Song) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void eachLinkOfTheServedIntroPageLeadsOn() throws Exception {
        StandIn.start();
        IntroActivity activity = intro();
        // Reads the page served at the intro URL. The links checked are therefore the backend's
        // own, not a copy kept in the test.
        String page = new String(new URL(ImageUrlHelper.pageUrl("intro")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher link = Pattern.compile("href=\"(rbtplus://[^\"]+)\"").matcher(page);
        int links = 0;
        for (; link.find(); links++) {
            // The URL loaded before the link, kept to compare against in the register case.
            String loaded = shadowOf(activity.webView).getLastLoadedUrl();
            activity.handleUrl(link.group(1));
            // Each opens a screen (start_app once the profile is answered), or loads the next page (register).
            if (!link.group(1).endsWith("register")) {
                // Every link but register must start an activity. Its intent is taken off the
                // queue so the next link's wait does not see it.
                StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
                shadowOf(activity).getNextStartedActivity();
            } else {
                assertNotEquals(loaded, shadowOf(activity.webView).getLastLoadedUrl());
            }
        }
        // The served page must hold exactly 10 such links; more or fewer fails here even if every
        // link works.
        assertEquals(10, links);
    }
}
