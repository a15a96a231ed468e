/*
 * Issues Volley requests in one of two modes fixed by the constructor, and every overridden method
 * switches on kind. Kind 0 expects a protobuf reply, which is decoded into the caller's message
 * builder. Kind 1 posts a form carrying the client's current token and delivers the reply body as
 * text. For kind 0, getHeaders runs before sending and may block the calling thread until a
 * pending login finishes, throwing when no access token results; parseNetworkError turns a 400
 * reply naming UNSUBSCRIBED into UnsubscribedError. Kind 1 reads and clears its listener only
 * under a private monitor shared by cancel and deliverResponse.
 */
package unnamed;

import android.util.Log;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthRequest extends Request<Object>
{
    // 0: protobuf request built from a message builder, 1: form request carrying the current token
    public final int kind;
    /**
     * Kind 0 keeps the message builder here for parseNetworkResponse; kind 1 keeps a private
     * monitor that guards listener.
     */
    public final Object lock;
    public Response.Listener listener;
    // kind 1: the auth client; kind 0: the access token already held when the headers were built
    public Object attachment;
    
    /**
     * Kind 0 uses the message builder as the lock field, which parseNetworkResponse then casts
     * back, so lock here must stay a Message.Builder.
     */
    public AuthRequest(final int method, final String url, final Message.Builder messageBuilder, final Response.ErrorListener errorListener, final Response.Listener listener)
    {
        super(method, url, errorListener);
        this.kind = 0;
        this.lock = messageBuilder;
        this.listener = listener;
        // Volley's method code 1 is POST, so posted kind 0 requests bypass the response cache.
        if (method == 1) {
            setShouldCache(false);
        }
    }
    
    public AuthRequest(final FeatureFlags authClient, final String url, final ServiceRequest listener, final ServiceRequest errorListener)
    {
        // Kind 1 is always sent with method code 1, which is POST.
        super(1, url, errorListener);
        this.kind = 1;
        this.attachment = authClient;
        this.lock = new Object();
        this.listener = listener;
    }
    
    @Override
    public final void cancel()
    {
        switch (this.kind) {
            case 1: {
                super.cancel();
                // Clearing under the lock pairs with the read in deliverResponse, so a cancelled
                // request never calls back afterwards.
                synchronized (this.lock) {
                    this.listener = null;
                }
                return;
            }
            default: {
                super.cancel();
                return;
            }
        }
    }
    
    @Override
    protected final void deliverResponse(final Object o) {
        switch (this.kind) {
            case 0: {
                final Message message = (Message) o;
                this.listener.onResponse(message);
                return;
            }
            default: {
                final String s = (String) o;
                Response.Listener current;
                // The listener is copied under the lock and called after the lock is released, so
                // a cancel on another thread waits only for the copy, never for the callback. A
                // null copy means the request was cancelled, and nothing is delivered.
                synchronized (this.lock) {
                    current = this.listener;
                }
                if (current != null) {
                    current.onResponse(s);
                }
                return;
            }
        }
    }
    
    @Override
    public final Map getHeaders() {
        try {
            switch (this.kind) {
                case 1: {
                    // Kind 1 sends only the client's prepared Authorization value, without the
                    // Accept headers built below.
                    return Collections.singletonMap("Authorization", ((FeatureFlags) this.attachment).authHeader);
                }
                default: {
                    final String url = getUrl();
                    final HashMap hashMap = new HashMap();
                    boolean startsWith;
                    try {
                        // Only a URL whose path begins with the configured prefix gets a bearer
                        // token and also accepts JSON; a malformed URL is logged and handled as
                        // outside the prefix.
                        startsWith = new URL(url).getPath().startsWith(ConfigKeys.authUrlPathPrefix.getString());
                    }
                    catch (MalformedURLException ex) {
                        AnalyticsTracker.logError(ex);
                        startsWith = false;
                    }
                    String s;
                    if (startsWith) {
                        s = "application/x-protobuf, application/json";
                    }
                    else {
                        s = "application/x-protobuf";
                    }
                    hashMap.put("Accept", s);
                    hashMap.put("Accept-Language", RbtPlusApplication.instance.getResources().getString(2131951643));
                    // attachment is reset on every call and set again only when a cached token is
                    // used as is, so it stays null when the token came from a login wait.
                    this.attachment = null;
                    if (startsWith) {
                        final FeatureFlags flags = FeatureFlags.instance;
                        String token = flags.getCached().accessToken;
                        if (token == null) {
                            // With no cached token, a LoginWaiter is queued on the client and this
                            // thread blocks on its semaphore until the waiter releases it. An
                            // interrupt is logged, the thread's interrupt flag is restored, and
                            // the token is re-read anyway.
                            final LoginWaiter oauthResponseListener = new LoginWaiter(flags);
                            final FeatureFlags client = oauthResponseListener.client;
                            client.addPending(oauthResponseListener, null);
                            try {
                                oauthResponseListener.semaphore.acquire();
                            }
                            catch (InterruptedException ex2) {
                                AnalyticsTracker.logError(ex2);
                                Thread.currentThread().interrupt();
                            }
                            token = client.getCached().accessToken;
                            // Still no token after the wait: no cached value gives a plain
                            // AccessTokenException, and result code -102 gives one carrying that
                            // code. Otherwise an AppException is raised with the waiter's message,
                            // plus its error as cause when one was recorded.
                            if (token == null) {
                                if (client.getCached().value == null) {
                                    throw new AccessTokenException();
                                }
                                if (oauthResponseListener.code == -102) {
                                    throw new AccessTokenException(-102);
                                }
                                if (oauthResponseListener.error != null) {
                                    throw new AppException("login failed: " + oauthResponseListener.message, oauthResponseListener.error);
                                }
                                throw new AppException("login failed: " + oauthResponseListener.message);
                            }
                        }
                        else {
                            this.attachment = token;
                        }
                        hashMap.put("Authorization", "Bearer ".concat(token));
                    }
                    else if (url.regionMatches(ImageUrlHelper.baseUrl.length(), "/oauth/", 0, 7) && url.startsWith(ImageUrlHelper.baseUrl)) {
                        hashMap.put("Authorization", FeatureFlags.instance.authHeader);
                    }
                    return hashMap;
                }
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public Map getParams() {
        switch (this.kind) {
            default: {
                // Kind 0 supplies no form parameters.
                return null;
            }
            case 1: {
                final HashMap hashMap = new HashMap();
                final CachedResult tokenInfo = ((FeatureFlags) this.attachment).getCached();
                // A stored value is sent with hint refresh_token in preference to the access
                // token; with neither present, the token field is null.
                String token = tokenInfo.value;
                if (token != null) {
                    hashMap.put("token_type_hint", "refresh_token");
                }
                else {
                    token = tokenInfo.accessToken;
                    hashMap.put("token_type_hint", "access_token");
                }
                hashMap.put("token", token);
                return hashMap;
            }
        }
    }
    
    @Override
    protected final VolleyError parseNetworkError(VolleyError error) {
        switch (this.kind) {
            case 0: {
                // Every kind 0 failure is logged with its method and URL before any mapping.
                AnalyticsTracker.logError(HttpHeaders.describe(error, getMethod(), getUrl()));
                final NetworkResponse response = error.networkResponse;
                if (response != null) {
                    final int statusCode = response.statusCode;
                    // Error bodies of status 400 and up are parsed as ErrorResponse, but only a
                    // 400 whose error text contains UNSUBSCRIBED is replaced. For example, 400
                    // with "USER_UNSUBSCRIBED" becomes UnsubscribedError, while 403 with the same
                    // text keeps the original error.
                    if (statusCode >= 400) {
                        try {
                            final ErrorResponse errorResponse = (ErrorResponse) ErrorResponse.PARSER.parseFrom(response.data, ExtensionRegistryLite.getEmptyRegistry());
                            if (statusCode == 400 && errorResponse.getError().contains("UNSUBSCRIBED")) {
                                error = new UnsubscribedError(errorResponse.getError());
                            }
                        }
                        catch (InvalidProtocolBufferException ex) {
                            Log.e("RbtPlus", "parseNetworkError", ex);
                        }
                        catch (RuntimeException ex2) {
                            // A runtime exception is swallowed only when its message mentions
                            // "missing method", and any other one propagates. An unreadable body
                            // is just logged, and the original error is returned.
                            if (ex2.getMessage() == null || !ex2.getMessage().contains("missing method")) {
                                throw ex2;
                            }
                            Log.e("RbtPlus", "protocolBuffer parseError", ex2);
                        }
                    }
                }
                return error;
            }
            default: {
                return error;
            }
        }
    }
    
    @Override
    protected final Response<Object> parseNetworkResponse(final NetworkResponse result) {
        final int kind = this.kind;
        final byte[] data = result.data;
        switch (kind) {
            case 0: {
                try {
                    // A reply whose Content-Type is not protobuf, compared ignoring case, becomes
                    // a ParseError and leaves the builder untouched.
                    if (!"application/x-protobuf".equalsIgnoreCase(HttpHeaders.getContentType(result))) {
                        return Response.error(new ParseError(result));
                    }
                    ((Message.Builder) this.lock).clear();
                    final Message.Builder protoBuilder = (Message.Builder) this.lock;
                    protoBuilder.mergeFrom(data);
                    final Message message = protoBuilder.build();
                    return Response.success(message, HttpHeaderParser.parseCacheHeaders(result));
                }
                catch (Throwable t) {
                    return Response.error(new ParseError(t));
                }
            }
            default: {
                String s;
                try {
                    // The charset comes from Content-Type, which Volley defaults to ISO-8859-1
                    // when none is named; an unsupported name falls back to the platform default
                    // charset.
                    s = new String(data, HttpHeaderParser.parseCharset(result.headers));
                }
                catch (UnsupportedEncodingException ex) {
                    s = new String(data);
                }
                return Response.success(s, HttpHeaderParser.parseCacheHeaders(result));
            }
        }
    }
    
    @Override
    public final Request<?> setRetryPolicy(final RetryPolicy strategy) {
        switch (this.kind) {
            case 0: {
                // Kind 0 wraps whatever policy it is given in WrappedRetryStrategy together with
                // this request; kind 1 keeps the policy as given.
                return super.setRetryPolicy(new WrappedRetryStrategy(this, strategy, 23));
            }
            default: {
                return super.setRetryPolicy(strategy);
            }
        }
    }
    
    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
