package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;
import unnamed.CachedResult;
import unnamed.ContactData;
import unnamed.FeatureFlags;
import unnamed.ImageUrlHelper;
import unnamed.RootChecker;
import unnamed.StandIn;
import unnamed.StartupFragment;
import unnamed.SubscriptionStatus;

/** The start runs its steps up to the profile, and a user who is not signed in lands on the intro page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        passTheStartChecks();
    }

    /** The phone as the start wants it: its permissions granted, not rooted, the usage-data question answered. */
    static void passTheStartChecks() {
        RbtPlusApplication app = RbtPlusApplication.instance;
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.POST_NOTIFICATIONS");
        // The verdict of the root check as on a clean phone (the build host may well have su).
        RootChecker.rootedCache = Boolean.FALSE;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("trackingSettings.popUp.shown", true).commit();
    }

    @Test
    public void aUserWhoIsNotSignedInIsTakenFromTheStartToTheQuickOnboarding() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The stand-in's config names the quick onboarding's promotion (without one, the intro page follows).
        assertEquals(OnboardingFlowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(StartupFragment.find(splash.getSupportFragmentManager()).log.toString().contains("fCC,"));
        assertTrue(splash.isFinishing());
    }

    /** Signs the user in at the stand-in and starts the app, which runs until done holds. */
    private SplashActivity startSignedIn(String msisdn, String status, Predicate<SplashActivity> done) throws Exception {
        signIn(msisdn);
        // The test's own call: this user's subscription state at the stand-in.
        backend.accounts.account(msisdn).subscriptionStatus = status;
        return start(done);
    }

    /** Signs the user in at the stand-in, as the app holds a signed-in user. */
    private void signIn(String msisdn) throws Exception {
        String[] tokens = backend.accounts.signIn(msisdn, backend.accounts.sendPin(msisdn, 4));
        FeatureFlags.instance.storeFallback(null, tokens[1]);
        FeatureFlags.instance.cachedResult = new CachedResult(null, tokens[1], tokens[0]);
    }

    /** Starts the app, which runs until done holds. */
    static SplashActivity start(Predicate<SplashActivity> done) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 300 && !done.test(splash); i++) {
            // The splash stays up for its minimum time: the looper's clock runs on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return splash;
    }

    @Test
    public void aSignedInSubscriberIsTakenFromTheStartToHome() throws Exception {
        SplashActivity splash = startSignedIn("0677777771", "ACTIVE", started -> shadowOf(started).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LAUNCHED_BY_SPLASH_SCREEN", false));
    }

    @Test
    public void aSignedInNewUserIsToldSoAndTakenToTheIntroPage() throws Exception {
        SplashActivity splash = startSignedIn("0677777772", "NEW", started -> started.getSupportFragmentManager().findFragmentByTag("newUserPopup") != null);
        DialogFragment popup = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("newUserPopup");
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSuspendedSubscriberIsOfferedTheReactivationWhichFailsUnpaid() throws Exception {
        // 0677777091 starts suspended at the stand-in.
        signIn("0677777091");
        SplashActivity splash = start(started -> started.getSupportFragmentManager().findFragmentByTag("reactivationPopupSuspended") != null);
        DialogFragment popup = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("reactivationPopupSuspended");
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> splash.getSupportFragmentManager().findFragmentByTag("reactivationFailedPopup") != null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anExpiredSubscriberWhoHasPaidIsReactivatedAndTakenHome() throws Exception {
        // 0677777093 starts expired at the stand-in; the test's own call: billing has his payment.
        signIn("0677777093");
        backend.accounts.account("0677777093").paid = true;
        SplashActivity splash = start(started -> started.getSupportFragmentManager().findFragmentByTag("reactivationPopupAwaitingActivation") != null);
        DialogFragment popup = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("reactivationPopupAwaitingActivation");
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Home follows once the splash has been up for its minimum time: the looper's clock runs on.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The expired profile is no longer held: the next screen's fetch gets the active one.
        AtomicReference<ContactData> profile = new AtomicReference<>();
        ApiClient.fetchProfile(answer -> profile.set((ContactData) answer), error -> {});
        StandIn.await(() -> profile.get() != null);
        assertEquals(SubscriptionStatus.ACTIVE, profile.get().callState);
    }

    @Test
    public void aConfigErrorShowsTheErrorViewAndItsRetryGoesOn() throws Exception {
        ImageUrlHelper.baseUrl = "http://127.0.0.1:9";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartupFragment start = StartupFragment.find(splash.getSupportFragmentManager());
        StandIn.await(() -> start.config != null);
        assertEquals(1, start.flipper.getDisplayedChild());

        ImageUrlHelper.baseUrl = backend.baseUrl();
        ((android.view.View) start.flipper.contentHolder.retryButton).performClick();
        assertNull(start.config);
        StandIn.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(OnboardingFlowActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInterruptedPermissionRequestIsOfferedAgain() throws Exception {
        shadowOf(RbtPlusApplication.instance).denyPermissions("android.permission.READ_CONTACTS");
        SplashActivity splash = start(s -> StartupFragment.find(s.getSupportFragmentManager()).awaitingPermission);
        // An interrupted request answers with no permissions and no results.
        StartupFragment.find(splash.getSupportFragmentManager()).onRequestPermissionsResult(1, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("dialog.permission.retry"));
    }

    @Test
    public void aRootedPhoneGetsADialogThatOnlyClosesTheApp() throws Exception {
        RootChecker.rootedCache = Boolean.TRUE;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("dialog.rooted.device");
        assertNotNull(dialog);
        assertEquals("oC,", StartupFragment.find(splash.getSupportFragmentManager()).log.toString());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
