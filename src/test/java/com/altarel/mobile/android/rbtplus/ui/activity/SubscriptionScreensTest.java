/*
 * Drives the subscription screen, the active-user check and the account screen under Robolectric
 * against the backend returned by StandIn.start, which runs before each test. Each test signs a
 * user in at that backend, through StandIn.signIn or the local signIn helper, then sets the
 * account's subscription state or paid flag there. It then builds the activity and polls with
 * StandIn.await until the expected popup, activity result or profile shows up. The subscription
 * test also reuses SplashActivityTest's static passTheStartChecks and start helpers, so it depends
 * on how those prepare and drive the splash.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiClient;

import unnamed.CachedResult;
import unnamed.FeatureFlags;
import unnamed.ImageUrlHelper;
import unnamed.PlatformBridge;
import unnamed.StandIn;
import unnamed.SubscriptionStatus;
import unnamed.SubscribeFragment;

/** The subscription, the active-user check and the account, for a user signed in at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {

    /**
     * Set again before each test; the tests reach the backend's accounts through it to set
     * subscription state and payment before building a screen.
     */
    private Backend backend;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        // Must run before any sign-in, since signIn and every account lookup go through the handle
        // it returns.
        backend = StandIn.start();
    }

    /**
     * Asks the backend for a PIN for the number, passing 4 as the second argument, and trades it
     * for tokens; unlike SplashActivityTest's helper it does not call storeFallback.
     */
    private void signIn(String msisdn) throws Exception {
        String[] tokens = backend.accounts.signIn(msisdn, backend.accounts.sendPin(msisdn, 4));
        // Element 1 goes in the second and element 0 in the third position of CachedResult, the
        // reverse of the array order; the first argument stays null.
        FeatureFlags.instance.cachedResult = new CachedResult(null, tokens[1], tokens[0]);
    }

    @Test
    public void aNewUserAsksTheOperatorToSubscribeAndIsActivatedSoonAfter() throws Exception {
        // Uses StandIn's own sign-in rather than the local helper, so no tokens are placed in the
        // cached result here.
        StandIn.signIn("0666666661");
        // The test's own call pays the bill; unpaid, the stand-in refuses the subscription.
        backend.accounts.account("0666666661").paid = true;
        // Only setup is run and the activity is not kept: the test watches the profile that
        // ApiClient holds instead.
        Robolectric.buildActivity(ShowSubscriptionActivity.class).setup();
        // Only the backend's word changes the state: the profile that the app reloads awaits the activation.
        StandIn.await(() -> ApiClient.instance.getProfile() != null && ApiClient.instance.getProfile().callState == SubscriptionStatus.AWAITING_ACTIVATION);

        // Started at once, the app says that the activation is in progress.
        SplashActivityTest.passTheStartChecks();
        // passTheStartChecks must come first, or the splash stops at a permission, root or
        // usage-data step; start then idles the looper in 50 ms steps until the
        // awaitingActivationPopup tag appears or 300 rounds pass.
        SplashActivity splash = SplashActivityTest.start(started -> started.getSupportFragmentManager().findFragmentByTag("awaitingActivationPopup") != null);
        // start returns even when its predicate never held, so this assertion is what fails the
        // test if the popup never showed.
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("awaitingActivationPopup"));
        // The operator activates it some minutes later: the next start goes on to Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The looper clock was moved ten minutes on just before; a new splash is started and
        // polled until it starts any activity.
        SplashActivity later = SplashActivityTest.start(started -> shadowOf(started).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedSubscriptionLeavesTheScreenOnItsErrorViewWhoseRetryAsksAgain() throws Exception {
        // This account is not marked paid, so its subscription is refused and shown as
        // businessErrorPopup.
        signIn("0666666665");
        FragmentActivity activity = Robolectric.buildActivity(ShowSubscriptionActivity.class).setup().get();
        SubscribeFragment screen = (SubscribeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.ShowSubscription");
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("businessErrorPopup") != null);
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("businessErrorPopup")).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("businessErrorPopup") == null);
        // With the popup gone the flipper shows child 1, the error view.
        assertEquals(1, screen.flipper.getDisplayedChild());

        activity.findViewById(R.id.retry).performClick();
        // The retry switches back to child 0 at once, before any answer; the refusal then brings
        // the popup again.
        assertEquals(0, screen.flipper.getDisplayedChild());
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("businessErrorPopup") != null);
    }

    @Test
    public void anActiveUserIsHandedBackWithTheProfile() throws Exception {
        signIn("0666666662");
        // The status is set before the activity is built, so its check sees an active account.
        backend.accounts.account("0666666662").subscriptionStatus = "ACTIVE";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForceActiveUserActivity.class);
        Activity activity = Robolectric.buildActivity(ForceActiveUserActivity.class, intent).setup().get();
        // Finishing is the only sign that the check is done.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The profile comes back as a byte array under the extra profile.
        assertNotNull(shadowOf(activity).getResultIntent().getByteArrayExtra("profile"));
    }

    @Test
    public void aNewUserIsNotHandedBack() throws Exception {
        // No status is set here, so the account keeps the state the backend gives it at sign-in.
        signIn("0666666663");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForceActiveUserActivity.class);
        Activity activity = Robolectric.buildActivity(ForceActiveUserActivity.class, intent).setup().get();
        // Either outcome ends the wait, starting another activity or finishing; the only demand is
        // a result code other than RESULT_OK.
        StandIn.await(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertFalse(shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void theAccountShowsTheNumberAndTheStateAndItsResetDropsTheSettings() throws Exception {
        signIn("0666666664");
        Activity activity = Robolectric.buildActivity(AccountAdminActivity.class).setup().get();
        // Waits until the number is shown, which means the profile has loaded.
        StandIn.await(() -> "0666666664".contentEquals(((TextView) activity.findViewById(R.id.account_msisdn)).getText()));
        assertEquals(activity.getString(R.string.subscription_status_new), ((TextView) activity.findViewById(R.id.account_status)).getText().toString());

        // A default setting held by the server is gone once the settings are reset.
        AtomicReference<Object> answer = new AtomicReference<>();
        // Posts a default setting directly through ApiClient so the profile has a tone id before
        // the reset; success and error both land in answer, so the wait only proves that a reply
        // came.
        ApiClient.instance.post(ImageUrlHelper.baseUrl + "/authenticated/settings/default", answer::set, answer::set,
                Map.of("rbtId", "101"), new PlatformBridge("default", null, true, null));
        StandIn.await(() -> answer.get() != null);
        assertTrue(ApiClient.instance.getProfile().details.hasToneId());
        activity.findViewById(R.id.account_reset).performClick();
        // The reset is taken as done once the screen starts another activity.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Fetches the profile again so the assertion reads what the server now holds; the
        // callbacks are empty because the result is read from ApiClient.instance.
        ApiClient.fetchProfile(profile -> { }, error -> { });
        StandIn.await(() -> ApiClient.instance.getProfile() != null);
        assertFalse(ApiClient.instance.getProfile().hasDetails());
    }
}
