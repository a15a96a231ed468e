/*
 * Drives FeatureFlags, the shared sign-in and token holder, against a request queue whose add only
 * records requests. Each test therefore answers or fails the request itself, through the request's
 * own parse and deliver methods. Callers register with addPending and an optional sign-in method:
 * the first one starts a single token request and later ones wait. A response, or failPending,
 * then releases every waiting callback with 0 or an error code. The refresh token goes to default
 * shared preferences under fallback-new; reading it through a new FeatureFlags on the context is
 * how the tests check what was persisted.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.ClientError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FeatureFlags flags = FeatureFlags.instance;
    /**
     * The PIN sign-in method passed to addPending to start the pin grant, here and in codeOf.
     */
    private final NamedSource pin = new ThirdSource("420600000000", "1234", true);
    /** The requests the app sends, kept here instead of going out. */
    private final List<Request<?>> sent = new ArrayList<>();

    /** Records 0 for each success and the code of each failure. */
    static final class Recorder implements ResultCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onSuccess() {
            codes.add(0);
        }

        @Override
        public void onFailure(int code, Exception error, String message) {
            codes.add(code);
        }
    }

    @Before
    public void keepRequests() {
        // The app reaches the queue through the application's requestQueue field. Replacing it
        // before each test keeps every request off the network and in sent.
        RbtPlusApplication.instance.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                sent.add(request);
                return request;
            }
        };
    }

    /**
     * The content type travels as a response header, which is what the unreadable-body case relies
     * on.
     */
    private static NetworkResponse answer(int status, String contentType, String body) {
        return new NetworkResponse(status, body.getBytes(StandardCharsets.UTF_8), Collections.singletonMap("Content-Type", contentType), false);
    }

    /** Answers the last request sent as Volley does. */
    private FlagsRequest answerLast(NetworkResponse answer) {
        // Only the most recent request is answered; earlier ones stay undelivered.
        FlagsRequest request = (FlagsRequest) sent.get(sent.size() - 1);
        // Runs the request's own parsing of status, headers and body, then delivers the result or
        // the error the way Volley's delivery does.
        Response<JSONObject> parsed = request.parseNetworkResponse(answer);
        if (parsed.isSuccess()) {
            request.deliverResponse(parsed.result);
        } else {
            request.deliverError(parsed.error);
        }
        return request;
    }

    /** Fails one PIN sign-in with the error, as Volley does, and gives its code. */
    private int codeOf(VolleyError error) {
        Recorder recorder = new Recorder();
        flags.addPending(recorder, pin);
        sent.get(sent.size() - 1).deliverError(error);
        // Exactly one callback per failure is expected: a code delivered twice, or not at all,
        // fails here.
        assertEquals(1, recorder.codes.size());
        return recorder.codes.get(0);
    }

    @Test
    public void storedRefreshTokenReadsBackEncryptedAndACorruptEntryIsCleared() {
        // Reading back through a new FeatureFlags shows the token and its pin method reached
        // preferences, not only memory.
        flags.storeFallback(pin, "refresh-1");
        CachedResult cached = new FeatureFlags(context).getCached();
        assertEquals("refresh-1", cached.value);
        assertEquals("pin", cached.getMethod().getName());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String stored = prefs.getString("fallback-new", null);
        // The stored text does not contain the plain token.
        assertFalse(stored.contains("refresh-1"));
        // Overwrites the last four characters so the entry no longer reads back. The result is a
        // null token, and the key is removed.
        prefs.edit().putString("fallback-new", stored.substring(0, stored.length() - 4) + "AAAA").commit();
        assertNull(new FeatureFlags(context).getCached().value);
        assertFalse(prefs.contains("fallback-new"));
    }

    @Test
    public void pinSignInSendsThePinGrantStoresTheRefreshTokenAndReleasesEveryPendingCallback() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        flags.addPending(first, pin);
        // The second caller passes no method yet still joins the wait, so one request serves both.
        flags.addPending(second, null);
        assertEquals(1, sent.size());
        FlagsRequest request = answerLast(answer(200, "application/json",
                "{\"access_token\":\"access-1\",\"refresh_token\":\"refresh-1\",\"expires_in\":3600,\"token_type\":\"bearer\"}"));

        assertEquals(ImageUrlHelper.baseUrl + "/oauth/token", request.getUrl());
        assertEquals("1234", request.getParams().get("pin"));
        // The Authorization header is flags.authHeader.
        assertEquals(flags.authHeader, request.getHeaders().get("Authorization"));
        assertEquals(asList(0), first.codes);
        assertEquals(asList(0), second.codes);
        assertEquals("access-1", flags.getCached().accessToken);
        assertEquals("refresh-1", new FeatureFlags(context).getCached().value);
    }

    @Test
    public void aSignInWithoutAMethodStartsTheRefreshGrantWhileARefreshTokenIsStored() {
        Recorder none = new Recorder();
        // With no method and nothing stored, -100 is reported at once and no request goes out.
        flags.addPending(none, null);
        assertEquals(asList(-100), none.codes);
        assertTrue(sent.isEmpty());

        flags.storeFallback(pin, "refresh-1");
        // Clears the in-memory result, so addPending must start from what is stored.
        flags.cachedResult = null;
        Recorder waiting = new Recorder();
        flags.addPending(waiting, null);
        // No code yet: the caller waits on the refresh request just sent.
        assertTrue(waiting.codes.isEmpty());
        Map<String, String> params = answerLast(answer(200, "application/json", "{\"access_token\":\"access-2\"}")).getParams();

        assertEquals("refresh_token", params.get("grant_type"));
        assertEquals("refresh-1", params.get("refresh_token"));
        assertEquals(asList(0), waiting.codes);
        assertEquals("access-2", flags.getCached().accessToken);
        CachedResult stored = new FeatureFlags(context).getCached();
        assertEquals("refresh-1", stored.value);
        // The refresh answer carries no refresh_token, yet the stored token and its pin method
        // stay as they were.
        assertEquals("pin", stored.getMethod().getName());
    }

    @Test
    public void tokenErrorsMapToTheirCodesAndOnlyAConnectionErrorKeepsTheStoredToken() {
        // Both cases are 400 invalid_grant, and the error_description picks the code: invalid pin
        // gives -103, too many failed attempts gives -104. A charset suffix on the content type is
        // still read as JSON.
        assertEquals(-103, codeOf(new ClientError(answer(400, "application/json",
                "{\"error\":\"invalid_grant\",\"error_description\":\"invalid pin\"}"))));
        assertEquals(-104, codeOf(new ClientError(answer(400, "application/json; charset=utf-8",
                "{\"error\":\"invalid_grant\",\"error_description\":\"too many failed attempts\"}"))));
        Recorder unreadable = new Recorder();
        flags.addPending(unreadable, pin);
        // A 200 whose body is HTML cannot be read as a token, giving -101.
        answerLast(answer(200, "text/html", "<html></html>"));
        assertEquals(asList(-101), unreadable.codes);

        flags.storeFallback(pin, "refresh-1");
        flags.cachedResult = null;
        // A connection failure gives -102 and keeps the stored refresh token. A server error
        // instead passes its HTTP status 500 as the code and clears the token, both in memory and
        // in preferences.
        assertEquals(-102, codeOf(new NoConnectionError()));
        assertEquals("refresh-1", flags.getCached().value);
        assertEquals(500, codeOf(new ServerError(answer(500, "text/plain", "down"))));
        assertNull(flags.getCached().value);
        assertNull(new FeatureFlags(context).getCached().value);
    }

    @Test
    public void onlyTheFirstWaitingCallerStartsAMethodAndAFailureReleasesThemAll() {
        flags.storeFallback(pin, "refresh-1");
        NamedSource noPin = new ThirdSource(null, null, false);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        flags.addPending(first, pin);
        // A request is already under way, so the second method starts nothing; the pin request
        // stays the only one sent.
        flags.addPending(second, noPin);
        assertEquals(1, sent.size());
        assertTrue(first.codes.isEmpty() && second.codes.isEmpty());

        // failPending hands the same code to every waiting callback. The stored token survives, as
        // it does with a connection error.
        flags.failPending(-102, null, "connection error");
        assertEquals(asList(-102), first.codes);
        assertEquals(asList(-102), second.codes);
        assertEquals("refresh-1", flags.getCached().value);

        Recorder third = new Recorder();
        flags.addPending(third, noPin);
        // The third caller with noPin gets -100 at once, the first caller gets no second call, and
        // afterwards the cached value is null.
        assertEquals(asList(-100), third.codes);
        assertEquals(asList(-102), first.codes);
        assertNull(flags.getCached().value);
    }
}
