/*
 * Sends real requests through the app's Volley queue and ApiClient to a local backend that StandIn
 * starts before each test, then waits on the results with StandIn.await. Each test collects its
 * answer, success or error, in an AtomicReference so the wait ends either way. The casts that
 * follow fail the test if an error arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's config and sign-in-then-profile steps, through the app's own classes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {

    /**
     * The backend started for the current test; a new one is started before each test.
     */
    private static Backend backend;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        backend = StandIn.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        StandIn.await(done);
    }

    @Test
    public void theStartStoresTheClientConfigThatTheServerGives() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Built by hand: method 0 (GET), ConfigParser as the builder, the error listener before
        // the success listener.
        AuthRequest request = new AuthRequest(0, ImageUrlHelper.baseUrl + "/config/client/default",
                new ConfigParser(), answer::set, response -> {
                    // The config is stored before the answer is published, so once the wait ends
                    // the key read below sees it.
                    ConfigKeys.storeConfig((ConfigResponse) response);
                    answer.set(response);
                });
        RbtPlusApplication.instance.addRequest(request);
        // Each request waits the configured time (volley.timeout.threshold, 10 s).
        assertEquals(10_000, request.getRetryPolicy().getCurrentTimeout());
        await(() -> answer.get() != null);
        assertEquals(50, ConfigKeys.maxTonesInLibrary.getInt());
    }

    @Test
    public void aUserSignedInWithThePinGetsAnUnsubscribedProfile() throws Exception {
        String msisdn = "0612345678";
        StandIn.signIn(msisdn);

        AtomicReference<Object> profile = new AtomicReference<>();
        // Both listeners write the same reference; an error would make the cast below throw.
        ApiClient.fetchProfile(profile::set, profile::set);
        await(() -> profile.get() != null);
        ContactData contact = (ContactData) profile.get();
        assertEquals(msisdn, contact.getDisplayName());
        assertEquals(SubscriptionStatus.NEW, contact.callState);
        // fetchProfile also keeps the parsed profile in ApiClient, the same object the listener
        // received.
        assertSame(contact, ApiClient.instance.getProfile());
    }

    @Test
    public void aCallerSettingIsMergedIntoTheHeldProfileAndKeptByTheServer() throws Exception {
        StandIn.signIn("0644444444");
        AtomicReference<Object> answer = new AtomicReference<>();
        // The profile is fetched first so the caller setting has a held profile to merge into.
        ApiClient.fetchProfile(answer::set, answer::set);
        await(() -> answer.get() != null);
        // Cleared so the next wait ends only on the post's own answer.
        answer.set(null);
        Map<String, String> params = new HashMap<>();
        // The semicolon-separated ids come back as a list of two tone ids, with the tone type
        // PLAYLIST.
        params.put("rbtId", "101;102");
        params.put("igtId", "NONE");
        params.put("callerMsisdn", "0655555555");
        params.put("callerName", "Ann");
        ApiClient.instance.post(ImageUrlHelper.baseUrl + "/authenticated/settings/caller", answer::set, answer::set, params,
                new PlatformBridge("caller", null, true, null));
        await(() -> answer.get() != null);
        CallerInfo caller = ((ContactData) answer.get()).getEntry(0);
        assertEquals("Ann", caller.member.getDisplayName());
        assertEquals(Arrays.asList("101", "102"), caller.loadedView.toneInfo.toneIds);
        assertEquals(ToneType.PLAYLIST, caller.loadedView.toneInfo.type);

        // Dropping the held user makes the next fetch come from the server, so the equality shows
        // the server kept the setting, not only the client's merge.
        ApiClient.instance.setUser(null);
        answer.set(null);
        ApiClient.fetchProfile(answer::set, answer::set);
        await(() -> answer.get() != null);
        assertEquals(caller, ((ContactData) answer.get()).getEntry(0));
    }
}
