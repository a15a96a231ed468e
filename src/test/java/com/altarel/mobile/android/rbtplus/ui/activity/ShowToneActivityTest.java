/*
 * Robolectric tests of the tone detail screen. loadedToneScreen starts ShowToneActivity for a shop
 * tone and waits until its "ShowToneFragment" holds the account. Each test then checks what the
 * screen does for a given account state: signed out, unsubscribed, awaiting activation, expired or
 * active. The purchase tests read the profile afterwards to see the result.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import unnamed.ApiClient;
import unnamed.CatalogueTestData;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.ContactData;
import unnamed.Song;
import unnamed.StandIn;
import unnamed.ScreenFragment;

/** The tone detail screen; the purchase check sends a user without a subscription to subscribe. */
@RunWith(RobolectricTestRunner.class)
public class ShowToneActivityTest {

    /** The tone screen for a tone of the shop, once it holds the user's account. */
    private static ScreenFragment loadedToneScreen(Song tone) throws InterruptedException {
        // "Shop" is passed as the page name; the next test shows that without one the screen
        // closes.
        Intent intent = ShowToneActivity.newIntent(RbtPlusApplication.instance, tone, "Shop");
        ShowToneActivity activity = Robolectric.buildActivity(ShowToneActivity.class, intent).setup().get();
        ScreenFragment screen = (ScreenFragment) activity.getSupportFragmentManager().findFragmentByTag("ShowToneFragment");
        // The account is loaded asynchronously, so callers get the screen only after it is set.
        StandIn.await(() -> screen.account != null);
        return screen;
    }

    @Test
    public void withoutAPageNameTheScreenCloses() {
        Intent intent = new Intent(RbtPlusApplication.instance, ShowToneActivity.class).putExtra("toneId", "1");
        // The intent carries a "toneId" but no page name, and the activity finishes during create.
        assertTrue(Robolectric.buildActivity(ShowToneActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void buyingAsAnUnsubscribedUserOpensTheSubscribePage() throws Exception {
        StandIn.start();
        CatalogueTestData.signInUnsubscribed();
        // Without the start-up check, which would take a new user elsewhere first.
        ConfigKeys.storeConfig(ConfigKeysTest.response("homepage.allowAnonymousBrowsing", "true"));
        ScreenFragment screen = loadedToneScreen(CatalogueTestData.tone("1", "Artist", "Title", 0));

        // The screen's purchase control is found by this resource id, and clicking it as an
        // unsubscribed user leads to the subscribe page.
        screen.requireView().findViewById(2131427473).performClick();

        Intent next = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
        // The page opens with the tone picked.
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, next).setup().get();
        // The tone picked on the detail screen is the last item of the subscribe page's primary
        // list.
        assertEquals("1", subscribe.profile.primary.items.get(subscribe.profile.primary.items.size() - 1).getId());
    }

    @Test
    public void signedOutTheScreenAsksForTheSignInAndLoadsOnceSignedIn() throws Exception {
        Backend backend = StandIn.start();
        Intent intent = ShowToneActivity.newIntent(RbtPlusApplication.instance, CatalogueTestData.tone("101", "The Band", "Love Song", 0), "Shop");
        ShowToneActivity activity = Robolectric.buildActivity(ShowToneActivity.class, intent).setup().get();
        ScreenFragment screen = (ScreenFragment) activity.getSupportFragmentManager().findFragmentByTag("ShowToneFragment");
        // Signed out, the screen starts the sign-in for result; the test waits until that start
        // has been recorded.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());

        StandIn.signIn(backend, "0677777778", "ACTIVE");
        // The number is signed in at the backend first, and RESULT_OK is then delivered to the
        // screen, which loads the account.
        shadowOf(activity).receiveResult(signIn, android.app.Activity.RESULT_OK, null);
        StandIn.await(() -> screen.account != null);
    }

    @Test
    public void aSubscriberBuysAToneAndGoesBackToTheShop() throws Exception {
        StandIn.start();
        ConfigKeys.storeConfig(ConfigKeysTest.response());
        StandIn.signIn("0655555555");
        // The account is made ACTIVE directly at the Backend, and the profile is fetched and
        // awaited, so the shop starts with a held profile.
        Backend.shared().accounts.account("0655555555").subscriptionStatus = "ACTIVE";
        ApiClient.fetchProfile(response -> { }, error -> { });
        StandIn.await(() -> ApiClient.instance.getProfile() != null);
        ActivityController<ShopSwipeTabActivity> shop = Robolectric.buildActivity(ShopSwipeTabActivity.class,
                ShopSwipeTabActivity.newIntent(RbtPlusApplication.instance)).setup();
        // Pausing the shop lets the later resume run its return path after the purchase has
        // changed the account.
        shop.pause();

        ScreenFragment screen = loadedToneScreen(CatalogueTestData.tone("101", "The Band", "Love Song", 0));
        // The purchase is made with the second argument false, so it is a plain purchase, and the
        // screen closes once it lands.
        screen.purchase(null, false, false);
        StandIn.await(screen.requireActivity()::isFinishing);

        // The shop reads the held profile again as it comes back.
        shop.resume();
        // The shop resumes on the held profile without showing the start-up check.
        assertNull(shop.get().getSupportFragmentManager().findFragmentByTag("StartupCheckFragment"));
    }

    @Test
    public void aSubscriptionAwaitingActivationSaysSoInsteadOfOfferingTheTone() throws Exception {
        StandIn.signIn(StandIn.start(), "0677722201", "AWAITING_ACTIVATION");
        ScreenFragment screen = loadedToneScreen(CatalogueTestData.tone("101", "The Band", "Love Song", 0));

        TextView status = screen.rootView.findViewById(R.id.tone_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // An account awaiting activation sees the status text in place of the tone action.
        assertTrue(status.getText().toString().startsWith("Your subscription is being activated."));
        assertEquals(View.GONE, screen.rootView.findViewById(R.id.tone_action).getVisibility());
    }

    @Test
    public void getWithAnExpiredSubscriptionOpensTheActiveUserCheck() throws Exception {
        StandIn.start();
        // 0677777093's subscription has expired at the stand-in.
        StandIn.signIn("0677777093");
        ScreenFragment screen = loadedToneScreen(CatalogueTestData.tone("101", "The Band", "Love Song", 0));

        // For an expired subscription, the tone action starts ForceActiveUserActivity for result.
        screen.requireView().findViewById(R.id.tone_action).performClick();
        Intent next = shadowOf(screen.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ForceActiveUserActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aToneBoughtAsTheDefaultBecomesTheDefaultSetting() throws Exception {
        StandIn.signIn(StandIn.start(), "0677777777", "ACTIVE");
        ScreenFragment screen = loadedToneScreen(CatalogueTestData.tone("101", "The Band", "Love Song", 0));

        assertNotNull(ApiClient.instance.getProfile());
        // Passing true as the second argument buys the tone as the default.
        screen.purchase(null, true, false);
        // The screen closes once the purchase has landed.
        StandIn.await(screen.requireActivity()::isFinishing);
        AtomicReference<Object> profile = new AtomicReference<>();
        // Both callbacks fill the reference; the cast to ContactData expects the fetch to succeed,
        // and the profile's default tone must then be "101".
        ApiClient.fetchProfile(profile::set, profile::set);
        StandIn.await(() -> profile.get() != null);
        assertEquals("101", ((ContactData) profile.get()).details.getToneId());
    }
}
