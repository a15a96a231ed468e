package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.ClientError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NamedSource pin = new ThirdSource("420600000000", "1234", true);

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

    private FlagsRequest tokenRequest(FeatureFlags flags) {
        return new FlagsRequest(flags, 1, "http://127.0.0.1/rbtplus/oauth/token", flags, Collections.singletonMap("grant_type", "pin"), true, true, pin);
    }

    private static NetworkResponse answer(int status, String contentType, String body) {
        return new NetworkResponse(status, body.getBytes(StandardCharsets.UTF_8), Collections.singletonMap("Content-Type", contentType), false);
    }

    /** Fails one pending sign-in through the token request as Volley does, and gives its code. */
    private int codeOf(FeatureFlags flags, VolleyError error) {
        Recorder recorder = new Recorder();
        flags.addPending(recorder, pin);
        tokenRequest(flags).deliverError(error);
        assertEquals(1, recorder.codes.size());
        return recorder.codes.get(0);
    }

    @Test
    public void storedRefreshTokenReadsBackEncryptedAndACorruptEntryIsCleared() {
        new FeatureFlags(context).storeFallback(pin, "refresh-1");
        CachedResult cached = new FeatureFlags(context).getCached();
        assertEquals("refresh-1", cached.value);
        assertEquals("pin", cached.getMethod().getName());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String stored = prefs.getString("fallback-new", null);
        assertFalse(stored.contains("refresh-1"));
        prefs.edit().putString("fallback-new", stored.substring(0, stored.length() - 4) + "AAAA").commit();
        assertNull(new FeatureFlags(context).getCached().value);
        assertFalse(prefs.contains("fallback-new"));
    }

    @Test
    public void tokenAnswerStoresTheRefreshTokenAndReleasesEveryPendingCallback() {
        FeatureFlags flags = new FeatureFlags(context);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        flags.addPending(first, pin);
        flags.addPending(second, null);
        FlagsRequest request = tokenRequest(flags);
        Response<JSONObject> response = request.parseNetworkResponse(answer(200, "application/json",
                "{\"access_token\":\"access-1\",\"refresh_token\":\"refresh-1\",\"expires_in\":3600,\"token_type\":\"bearer\"}"));
        request.deliverResponse(response.result);

        assertEquals(asList(0), first.codes);
        assertEquals(asList(0), second.codes);
        assertEquals("access-1", flags.getCached().accessToken);
        assertEquals("refresh-1", new FeatureFlags(context).getCached().value);
    }

    @Test
    public void tokenErrorsMapToTheirCodesAndOnlyAConnectionErrorKeepsTheStoredToken() {
        FeatureFlags flags = new FeatureFlags(context);
        assertEquals(-103, codeOf(flags, new ClientError(answer(400, "application/json",
                "{\"error\":\"invalid_grant\",\"error_description\":\"invalid pin\"}"))));
        assertEquals(-104, codeOf(flags, new ClientError(answer(400, "application/json; charset=utf-8",
                "{\"error\":\"invalid_grant\",\"error_description\":\"too many failed attempts\"}"))));
        assertEquals(-101, codeOf(flags, tokenRequest(flags).parseNetworkResponse(answer(200, "text/html", "<html></html>")).error));

        flags.storeFallback(pin, "refresh-1");
        flags.cachedResult = null;
        assertEquals(-102, codeOf(flags, new NoConnectionError()));
        assertEquals("refresh-1", flags.getCached().value);
        assertEquals(500, codeOf(flags, new ServerError(answer(500, "text/plain", "down"))));
        assertNull(flags.getCached().value);
        assertNull(new FeatureFlags(context).getCached().value);
    }

    @Test
    public void onlyTheFirstWaitingCallerChecksTheSourcesAndAFailureReleasesThemAll() {
        FeatureFlags flags = new FeatureFlags(context);
        flags.storeFallback(pin, "refresh-1");
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        flags.addPending(first, new SecondarySource(true));
        flags.addPending(second, new SecondarySource(false));
        assertTrue(first.codes.isEmpty() && second.codes.isEmpty());

        flags.failPending(-102, null, "connection error");
        assertEquals(asList(-102), first.codes);
        assertEquals(asList(-102), second.codes);
        assertEquals("refresh-1", flags.getCached().value);

        Recorder third = new Recorder();
        flags.addPending(third, new SecondarySource(false));
        assertEquals(asList(-100), third.codes);
        assertEquals(asList(-102), first.codes);
        assertNull(flags.getCached().value);
    }
}
