/*
 * Covers the onboarding activities: the quick flow's tone list, search suggestions, and the
 * continue button while signed out and signed in. It also covers how
 * OnboardingFlowAuthenticationActivity chooses between a login fragment and the subscription
 * screen. signedOut starts the backend and clears the FeatureFlags fallback before each test, so
 * each one begins signed out. The signed-in test listens on the application's Volley RequestQueue
 * to count profile requests queued and finished. It then drives the activity controller through
 * pause, result and resume.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.BaseResultFragment;
import unnamed.CachedResult;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.FeatureFlags;
import unnamed.PhoneLoginFragment;
import unnamed.Song;
import unnamed.StandIn;

/** The onboarding screens: quick flow, flow with search, and sign-in before the subscription. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    @Before
    public void signedOut() throws Exception {
        StandIn.start();
        // The signed-in subscription test later sets FeatureFlags.instance.cachedResult itself,
        // after this reset.
        FeatureFlags.instance.clearFallback();
    }

    @Test
    public void theQuickFlowListsTheTonesOfTheOnboardingPromotionsShopAndATappedOneGoesOn() throws Exception {
        // The quick flow takes its promotion name, home, from config.
        ConfigKeys.storeConfig(ConfigKeysTest.response("onboarding.quick.promotion.name", "home"));
        FragmentActivity activity = Robolectric.buildActivity(OnboardingFlowActivity.class).setup().get();
        BaseResultFragment list = (BaseResultFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.onboardingFlow");
        // The list fills from the backend, so the test waits for a first row.
        StandIn.await(() -> list.adapter.getCount() > 0);

        // A tapped row goes on to the sign-in with its tone.
        list.adapter.getView(0, null, list.listView).findViewById(R.id.action).performClick();
        // The tapped row leads to OnboardingFlowAuthenticationActivity, with the toneId extra
        // equal to that row's Song id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingFlowAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((Song) list.adapter.getItem(0)).getId(), next.getStringExtra("toneId"));
    }

    @Test
    public void typingInTheSearchBoxSuggestsTheCataloguesMatchingTerms() throws Exception {
        ConfigKeys.storeConfig(ConfigKeysTest.response("search.suggestions.enabled", "true"));
        OnboardingFlowWithSearchActivity activity = Robolectric.buildActivity(OnboardingFlowWithSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_text)).setText("lov");
        // Idles the main looper for the configured searchSuggestionsDelay, so work the search box
        // posted with that delay runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigKeys.searchSuggestionsDelay.getValueObject().millis));
        StandIn.await(() -> activity.suggestionsAdapter.getCount() > 0);
        Cursor terms = activity.suggestionsAdapter.getCursor();
        // For "lov" the backend answers two terms, read from the cursor's searchTerm column, with
        // Love Song first.
        assertEquals(2, terms.getCount());
        terms.moveToFirst();
        assertEquals("Love Song", terms.getString(terms.getColumnIndex("searchTerm")));
    }

    @Test
    public void continuingSignedOutAsksForTheSignIn() {
        FragmentActivity activity = Robolectric.buildActivity(OnboardingFlowWithSearchActivity.class).setup().get();
        // With nobody signed in, the continue button starts AuthenticationActivity with the LOGIN
        // action.
        activity.findViewById(R.id.continue_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.altarel.mobile.android.rbtplus.LOGIN", next.getAction());
    }

    @Test
    public void signedInFromTheContinueButtonTheProfileIsAskedForOnce() throws Exception {
        // The phone holds the onboarding promotion's name, as the config fetched at the start gives it.
        ConfigKeys.storeConfig(ConfigKeysTest.response("onboarding.quick.promotion.name", "home"));
        ActivityController<OnboardingFlowWithSearchActivity> controller = Robolectric.buildActivity(OnboardingFlowWithSearchActivity.class).setup();
        List<String> asked = new ArrayList<>();
        List<String> answered = new ArrayList<>();
        // Records each profile URL when it is queued and again when it finishes. Equal counts then
        // mean every request asked has been answered.
        RbtPlusApplication.instance.getRequestQueue().addRequestEventListener((request, event) -> {
            if (request.getUrl().endsWith("/authenticated/profile")) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    asked.add(request.getUrl());
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    answered.add(request.getUrl());
                }
            }
        });
        controller.get().findViewById(R.id.continue_button).performClick();
        // The sign-in intent is kept so its result can be handed back below; the sign-in itself is
        // done directly against the backend.
        Intent signIn = shadowOf(controller.get()).getNextStartedActivity();
        StandIn.signIn(Backend.shared(), "0666666681", "NEW");
        // Back from the sign-in: its result, then the screen resumes.
        controller.pause();
        shadowOf(controller.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        controller.resume();
        // The answer (and the one "Welcome" it brings) lands within the test.
        StandIn.await(() -> answered.size() == asked.size());
        // Idles the main looper after the answers so their callbacks, including any dialog, have
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A second queued profile request would fail here.
        assertEquals(1, asked.size());
        // One "Welcome" (the new user's popup) follows it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(shown -> "newUserPopup".equals(shown.getTag())).count());
        // No "Error" (a failed request) beside it.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.MESSAGE_TAG));
    }

    @Test
    public void signedOutTheSubscriptionWaitsForTheSignIn() {
        // No cached result is held, so the activity must show PhoneLoginFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingFlowAuthenticationActivity.class).putExtra("toneId", "1234");
        FragmentActivity activity = Robolectric.buildActivity(OnboardingFlowAuthenticationActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("fragment.authentication") instanceof PhoneLoginFragment);
    }

    @Test
    public void signedInTheSubscriptionScreenFollowsWithTheTone() {
        // A CachedResult holding a refresh token is what makes the activity treat the user as
        // signed in here.
        FeatureFlags.instance.cachedResult = new CachedResult(null, "refresh-token");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingFlowAuthenticationActivity.class).putExtra("toneId", "1234");
        FragmentActivity activity = Robolectric.buildActivity(OnboardingFlowAuthenticationActivity.class, intent).setup().get();
        // Signed in, the activity starts ShowSubscriptionActivity with the same toneId, 1234, and
        // finishes itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234", next.getStringExtra("toneId"));
        assertTrue(activity.isFinishing());
    }
}
