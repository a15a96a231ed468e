package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token request of FeatureFlags; the sign-in methods give the URL, method and form parameters.
 * The token endpoint is POST ImageUrlHelper.baseUrl + TOKEN_PATH with the client's Basic header
 * (clientAuth) and a form body:
 * <ul>
 * <li>PIN grant (ThirdSource): grant_type=pin, msisdn, pin, agree=true|false;</li>
 * <li>refresh grant (SecondarySource): grant_type=refresh_token, refresh_token.</li>
 * </ul>
 * The mobile-network sign-in (PrimarySource) goes to its configured URL and method instead.
 * Each answers JSON {"access_token", "refresh_token", "expires_in", "token_type"}. expires_in is
 * not read: an expired access token comes back as 401, which drops it. A refresh answer without
 * refresh_token keeps the refresh token held. A refused grant is 400 JSON {"error":
 * "invalid_grant", "error_description": "invalid pin" or "too many failed attempts"}
 * (FeatureFlags.onErrorResponse).
 */
public final class FlagsRequest extends Request<JSONObject> {
    public static final String TOKEN_PATH = "/oauth/token";
    public final FeatureFlags flags;
    public final Map params;
    public final boolean clientAuth;
    // a refresh grant, whose answer may leave the refresh token as it is
    public final boolean refresh;
    public final NamedSource source;

    public FlagsRequest(FeatureFlags flags, int method, String url, Response.ErrorListener errorListener, Map params, boolean clientAuth, boolean refresh, NamedSource source) {
        super(method, url, errorListener);
        this.flags = flags;
        this.params = params;
        this.clientAuth = clientAuth;
        this.refresh = refresh;
        this.source = source;
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.clientAuth ? Collections.singletonMap("Authorization", this.flags.authHeader) : Collections.emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    /**
     * A body that is not a JSON object with an access token is a ParseError, which fails the
     * pending callbacks with -101.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            json.getString("access_token");
            return Response.success(json, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * The answer becomes the cached result, its refresh token is stored, and every pending callback
     * succeeds. Like failPending, the list is swapped under the lock and notified outside it.
     */
    @Override
    protected void deliverResponse(JSONObject json) {
        ArrayList callbacks;
        synchronized (this.flags) {
            String refreshToken = json.optString("refresh_token", this.refresh ? this.flags.getCached().value : null);
            this.flags.storeFallback(this.source, refreshToken);
            this.flags.cachedResult = new CachedResult(this.source, refreshToken, json.optString("access_token"));
            callbacks = this.flags.pendingCallbacks;
            this.flags.pendingCallbacks = new ArrayList();
        }
        FeatureFlags.notifyListeners(callbacks, true, 0, null, null, this.source);
    }
}
