/*
 * Checks how ApiClient caches the fetched profile. The app's request queue is replaced by one that
 * records each queued request and never sends it. The fetch helper answers a newly recorded
 * request by hand with a protobuf profile in the chosen subscription state, then drains the main
 * looper so the callbacks run. When no request was queued, the answer came from the cache. idleFor
 * moves the main looper clock forward, so cache lifetimes pass without real waiting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RbtPlusApplication.class)
public class ApiClientTest {
    /**
     * Requests in the order they were queued, so the index before a fetch picks out the request
     * that fetch added.
     */
    private final List<Request<?>> sent = new ArrayList<>();
    /**
     * Every success and error result in order, so answers can be compared by identity across
     * fetches.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void queueThatOnlyRecords() {
        // The queue is never started, so nothing reaches this network; a request only gets an
        // answer the test delivers itself.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            throw new VolleyError("never started");
        });
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        });
        RbtPlusApplication.instance.requestQueue = queue;
        // Runs before each test, so every test starts from the same user state in the shared
        // ApiClient.instance.
        ApiClient.instance.setUser(null);
    }

    /** Fetches the profile; a request it sends is answered with a profile in the given state. */
    private void fetch(SubscriptionStatus served) {
        int before = sent.size();
        ApiClient.fetchProfile(answers::add, error -> answers.add(error));
        // A growing list means the fetch went to the server; an unchanged one means a cache hit,
        // and the served state is then ignored.
        if (sent.size() > before) {
            AuthRequest request = (AuthRequest) sent.get(before);
            // parseNetworkResponse turns the 200 protobuf body into the parsed result, and
            // deliverResponse hands it to the listener as a network answer would.
            request.deliverResponse(request.parseNetworkResponse(AuthRequestTest.answer(200, "application/x-protobuf", AuthRequestTest.profile(served))).result);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileIsAnsweredFromTheCacheFor120sOr10sWhileTransitional() {
        fetch(SubscriptionStatus.ACTIVE);
        fetch(SubscriptionStatus.ACTIVE);
        // 119 s is just under the 120 s life of an ACTIVE profile, so the AWAITING_ACTIVATION
        // fetch next is a cache hit, sends nothing and yields the same object as answer 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(119_000));
        fetch(SubscriptionStatus.AWAITING_ACTIVATION);

        assertEquals(1, sent.size());
        assertEquals(ImageUrlHelper.baseUrl + "/authenticated/profile", sent.get(0).getUrl());
        assertSame(answers.get(0), answers.get(2));

        // At 121 s the ACTIVE profile has expired, so this fetch sends request 2 and caches
        // AWAITING_ACTIVATION; the next fetch hits the cache; 11 s later that profile's 10 s life
        // is over and request 3 brings back ACTIVE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));
        fetch(SubscriptionStatus.AWAITING_ACTIVATION);
        fetch(SubscriptionStatus.AWAITING_ACTIVATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11_000));
        fetch(SubscriptionStatus.ACTIVE);

        assertEquals(3, sent.size());
        assertEquals(SubscriptionStatus.ACTIVE, ApiClient.instance.getProfile().callState);
    }

    @Test
    public void anExpiredProfileStaysHeldButTheNextFetchAsksTheServer() {
        fetch(SubscriptionStatus.ACTIVE);
        // expireProfile leaves the held profile readable but forces the next fetch to the server;
        // the fetch after that uses the fresh cache, so 2 requests in all.
        ApiClient.instance.expireProfile();
        assertEquals(SubscriptionStatus.ACTIVE, ApiClient.instance.getProfile().callState);

        fetch(SubscriptionStatus.ACTIVE);
        fetch(SubscriptionStatus.ACTIVE);
        assertEquals(2, sent.size());
    }
}
