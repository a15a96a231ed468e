/*
 * Tests how the authenticated request parses answers, maps errors, sets headers and retries.
 * Helpers build a profile request, a serialized profile, a network answer with a Content-Type and
 * a server refusal whose body carries an error string. Protobuf answers parse into ContactData,
 * and other content types or incomplete messages become ParseError. Only a 400 carrying
 * "USER_UNSUBSCRIBED" becomes an UnsubscribedError. The tokens in FeatureFlags.instance decide the
 * Authorization header, and a 401 clears the access token before a counted retry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RbtPlusApplication.class)
public class AuthRequestTest {
    /**
     * A loopback base URL, so no test request can reach a real server.
     */
    private static final String API = "http://127.0.0.1/api-plus-tm";

    /**
     * Method 0 is GET in Volley; listeners may be null because these tests call the parse and
     * header methods directly.
     */
    static AuthRequest profileRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        return new AuthRequest(0, url, new VectorProtoBuilder(), errorListener, listener);
    }

    static byte[] profile(SubscriptionStatus status) {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = status;
        builder.favorite = false;
        // ORs presence bits into bitField0 beside the two values set above, so build() accepts the
        // message.
        builder.bitField0 |= 1 | 8192;
        return builder.build().toByteArray();
    }

    static NetworkResponse answer(int status, String contentType, byte[] body) {
        // Only Content-Type is set, and notModified is false, so parsing sees a plain fresh
        // answer.
        return new NetworkResponse(status, body, Collections.singletonMap("Content-Type", contentType), false);
    }

    private static VolleyError refusal(int status, String error) {
        // The error body is built with UnknownFieldSet as a message whose field 1 holds the error
        // string, encoded as protobuf bytes.
        byte[] body = UnknownFieldSet.newBuilder().addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(error)).build()).build().toByteArray();
        return new ServerError(answer(status, "application/x-protobuf", body));
    }

    @Test
    public void protobufAnswerIsParsedIntoTheBuilderAndOtherContentTypesAreParseErrors() {
        AuthRequest request = profileRequest(API + "/authenticated/profile", null, null);

        // The same request object parses three answers to show the result depends only on each
        // answer's type and body.
        Response<Object> parsed = request.parseNetworkResponse(answer(200, "application/x-protobuf", profile(SubscriptionStatus.ACTIVE)));
        Response<Object> json = request.parseNetworkResponse(answer(200, "application/json", "{}".getBytes()));
        Response<Object> broken = request.parseNetworkResponse(answer(200, "application/x-protobuf", new byte[] {8, 4}));

        assertTrue(parsed.isSuccess());
        assertEquals(SubscriptionStatus.ACTIVE, ((ContactData) parsed.result).callState);
        assertTrue(json.error instanceof ParseError);
        // field 10 is required and missing
        assertTrue(broken.error instanceof ParseError);
    }

    @Test
    public void only400WithUnsubscribedBecomesUnsubscribedError() {
        AuthRequest request = profileRequest(API + "/authenticated/purchase", null, null);
        VolleyError forbidden = refusal(403, "UNSUBSCRIBED");
        VolleyError other = refusal(400, "WRONG_OPERATOR");

        // The new error carries the server's string as its message.
        VolleyError unsubscribed = request.parseNetworkError(refusal(400, "USER_UNSUBSCRIBED"));

        assertTrue(unsubscribed instanceof UnsubscribedError);
        assertEquals("USER_UNSUBSCRIBED", unsubscribed.getMessage());
        // Refusals that are not mapped come back as the very same instance, neither wrapped nor
        // copied.
        assertSame(forbidden, request.parseNetworkError(forbidden));
        assertSame(other, request.parseNetworkError(other));
    }

    @Test
    public void bearerTokenGoesOnlyUnderTheAuthPrefixAndBasicOnlyToOauth() {
        FeatureFlags flags = FeatureFlags.instance;
        // Holds refresh token "refresh-1" and access token "access-1" for the header and retry
        // tests.
        flags.cachedResult = new CachedResult(null, "refresh-1", "access-1");

        Map<String, String> authenticated = profileRequest(API + "/authenticated/profile", null, null).getHeaders();
        Map<String, String> content = profileRequest(API + "/content/rbt/search/keyword", null, null).getHeaders();
        Map<String, String> oauth = profileRequest(ImageUrlHelper.baseUrl + "/oauth/sendPin", null, null).getHeaders();

        // Under "/authenticated" the bearer token is attached and both protobuf and JSON are
        // accepted; a "/content" path gets no Authorization and accepts only protobuf.
        assertEquals("Bearer access-1", authenticated.get("Authorization"));
        assertEquals("application/x-protobuf, application/json", authenticated.get("Accept"));
        assertFalse(content.containsKey("Authorization"));
        assertEquals("application/x-protobuf", content.get("Accept"));
        // OAuth paths under ImageUrlHelper.baseUrl get the fixed header held in flags.authHeader
        // rather than a bearer token.
        assertEquals(flags.authHeader, oauth.get("Authorization"));
    }

    @Test
    public void a401DropsTheAccessTokenAndRetriesWhileOther4xxAndFailedPostsAreNotRetried() throws VolleyError {
        FeatureFlags flags = FeatureFlags.instance;
        flags.cachedResult = new CachedResult(null, "refresh-1", "access-1");
        AuthRequest get = profileRequest(API + "/authenticated/profile", null, null);
        get.getHeaders();
        // A 1000 ms timeout, at most 2 retries and a backoff multiplier of 1, so the timeout never
        // grows between tries.
        get.setRetryPolicy(new DefaultRetryPolicy(1000, 2, 1f));
        AuthRequest post = new AuthRequest(Request.Method.POST, API + "/authenticated/purchase", new VectorProtoBuilder(), null, null);
        // The POST allows one retry, so its 503 failing below comes from the method, not from a
        // used-up budget.
        post.setRetryPolicy(new DefaultRetryPolicy(1000, 1, 1f));

        // A 401 must not throw; it clears the access token while keeping the refresh token, as the
        // next two checks show.
        get.getRetryPolicy().retry(new ServerError(answer(401, "text/plain", new byte[0])));

        assertNull(flags.getCached().accessToken);
        assertEquals("refresh-1", flags.getCached().value);
        // A 404 throws at once even though the GET still has a retry left.
        assertThrows(VolleyError.class, () -> get.getRetryPolicy().retry(new ServerError(answer(404, "text/plain", new byte[0]))));
        assertThrows(VolleyError.class, () -> post.getRetryPolicy().retry(new ServerError(answer(503, "text/plain", new byte[0]))));
        get.getRetryPolicy().retry(new ServerError(answer(503, "text/plain", new byte[0])));
        // The 401's retry is counted as the 503's is, so a server that keeps refusing ends it.
        assertEquals(2, get.getRetryPolicy().getCurrentRetryCount());
    }
}
