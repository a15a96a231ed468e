package unnamed;

import android.util.Log;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A request with two shapes chosen by the constructor, and every override switches on kind to pick
 * its behavior.
 */
public class AuthRequest extends BaseRequest
{
    // 0: protobuf request built from a message builder, 1: form request carrying the current token
    public final int kind;
    public final Object lock;
    public Callback listener;
    // kind 1: the auth client; kind 0: the access token already held when the headers were built
    public Object attachment;
    
    /**
     * Kind 0 uses the message builder as the lock field, which parseResult then casts back, so
     * lock here must stay a MessageBuilder that is also a ProtoBuilder.
     */
    public AuthRequest(final int method, final String url, final MessageBuilder messageBuilder, final Listener errorListener, final Callback listener)
    {
        super(method, url, errorListener);
        this.kind = 0;
        this.lock = messageBuilder;
        this.listener = listener;
        // For method 1 the response is never cached.
        if (method == 1) {
            this.shouldCache = false;
        }
    }
    
    /**
     * Kind 1 always uses method 1 and keeps a private monitor so that cancel can clear the
     * listener while delivery is running on another thread.
     */
    public AuthRequest(final FeatureFlags authClient, final String url, final ServiceRequest listener, final ServiceRequest errorListener)
    {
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
                // Clearing under the lock pairs with the read in deliverResult, so a cancelled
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
    public final void deliverResult(final Object o) {
        switch (this.kind) {
            case 0: {
                final ProtoMessage message = (ProtoMessage) o;
                // Kind 0 does not check for cancellation, and the listener is expected to be
                // non-null here.
                this.listener.onResult(message);
                return;
            }
            default: {
                final String s = (String) o;
                Callback current;
                // The listener is copied under the lock but called outside it, so a callback never
                // runs while the monitor is held.
                synchronized (this.lock) {
                    current = this.listener;
                }
                if (current != null) {
                    current.onResult(s);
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
                    return Collections.singletonMap("Authorization", ((FeatureFlags) this.attachment).authorizationHeader);
                }
                default: {
                    final String url = this.url;
                    final HashMap hashMap = new HashMap();
                    boolean startsWith;
                    try {
                        // Only paths under the configured API prefix get JSON in Accept and a
                        // bearer token. A malformed URL is reported and treated as outside the
                        // prefix.
                        startsWith = new URL(url).getPath().startsWith(ConfigKeys.authUrlPathPrefix.getString());
                    }
                    catch (MalformedURLException ex) {
                        AnalyticsTracker.report(ex);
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
                    // This is reset on every call, so a stale token from an earlier build does not
                    // survive. It is set again only when a token was already present.
                    this.attachment = null;
                    if (startsWith) {
                        final FeatureFlags flags = FeatureFlags.instance;
                        String token = flags.getToken().getAccessToken();
                        if (token == null) {
                            final LoginWaiter oauthResponseListener = new LoginWaiter(flags);
                            final FeatureFlags client = oauthResponseListener.client;
                            // This starts authentication and waits on the listener's semaphore
                            // until it is released.
                            client.authenticate(oauthResponseListener, null);
                            try {
                                oauthResponseListener.semaphore.acquire();
                            }
                            catch (InterruptedException ex2) {
                                AnalyticsTracker.report(ex2);
                                // The interrupt flag is restored and the code goes on to re-read
                                // the token, which may still be null.
                                Thread.currentThread().interrupt();
                            }
                            token = client.getToken().getAccessToken();
                            if (token == null) {
                                // When no token arrives after login, the exceptions are checked in
                                // this order: no refresh token, then code -102, then a failure
                                // with a cause, then a generic failure.
                                if (client.getToken().refreshToken == null) {
                                    throw new NotLoggedInException();
                                }
                                if (oauthResponseListener.code == -102) {
                                    throw new LoginRejectedException();
                                }
                                if (oauthResponseListener.error != null) {
                                    throw new AuthException("login failed: " + oauthResponseListener.message, oauthResponseListener.error);
                                }
                                throw new AuthException("login failed: " + oauthResponseListener.message);
                            }
                        }
                        else {
                            this.attachment = token;
                        }
                        hashMap.put("Authorization", "Bearer ".concat(token));
                    }
                    else if (url.regionMatches(ImageUrlUtils.baseUrl.length(), "/oauth/", 0, 7) && url.startsWith(ImageUrlUtils.baseUrl)) {
                        hashMap.put("Authorization", FeatureFlags.instance.authorizationHeader);
                    }
                    return hashMap;
                }
            }
        }
        catch (Throwable thrown) {
            // Checked auth exceptions pass through this method unwrapped, even though getHeaders
            // declares none.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public Map getParams() {
        switch (this.kind) {
            default: {
                return null;
            }
            case 1: {
                final HashMap hashMap = new HashMap();
                final TokenInfo tokenInfo = ((FeatureFlags) this.attachment).getToken();
                // The refresh token is preferred when present. Otherwise the access token is sent,
                // and the hint tells the server which one it is.
                String token = tokenInfo.refreshToken;
                if (token != null) {
                    hashMap.put("token_type_hint", "refresh_token");
                }
                else {
                    token = tokenInfo.getAccessToken();
                    hashMap.put("token_type_hint", "access_token");
                }
                hashMap.put("token", token);
                return hashMap;
            }
        }
    }
    
    @Override
    public final Throwable2 parseNetworkFailure(Throwable2 error) {
        switch (this.kind) {
            case 0: {
                AnalyticsTracker.report(NetworkErrors.describe(error, this.method, this.url));
                final HttpResult response = error.response;
                if (response != null) {
                    final int statusCode = response.statusCode;
                    // A 4xx or 5xx body is decoded as an error message. Only a 400 whose error
                    // text contains UNSUBSCRIBED replaces the original error.
                    if (statusCode >= 400) {
                        try {
                            final ErrorResponse errorResponse = (ErrorResponse) ErrorResponse.PARSER.parseFrom(response.data, ParserRegistry.empty);
                            if (statusCode == 400 && errorResponse.getError().contains("UNSUBSCRIBED")) {
                                error = new UnsubscribedError(errorResponse.getError());
                            }
                        }
                        catch (InvalidProtocolException ex) {
                            Log.e("RbtPlus", "parseNetworkError", ex);
                        }
                        catch (RuntimeException ex2) {
                            // Only runtime errors whose message mentions "missing method" are
                            // logged and swallowed. Any other runtime error propagates.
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
    public final PlatformBridge parseResult(final HttpResult result) {
        final int kind = this.kind;
        final byte[] data = result.data;
        switch (kind) {
            case 0: {
                try {
                    // A response that is not protobuf becomes a parse error without being decoded.
                    if (!"application/x-protobuf".equalsIgnoreCase(NetworkErrors.contentType(result))) {
                        return new PlatformBridge(new ParseError(result));
                    }
                    ((MessageBuilder) this.lock).clear();
                    final ProtoBuilder protoBuilder = (ProtoBuilder) this.lock;
                    protoBuilder.mergeFrom(data);
                    final ProtoMessage message = protoBuilder.build();
                    return new PlatformBridge(message, ResponseHeaders.parseCacheEntry(result));
                }
                catch (Throwable t) {
                    return new PlatformBridge(new ParseError(t));
                }
            }
            default: {
                String s;
                try {
                    // If the header names a charset that is not supported, the platform default
                    // charset is used instead.
                    s = new String(data, ResponseHeaders.parseCharset(result.headers));
                }
                catch (UnsupportedEncodingException ex) {
                    s = new String(data);
                }
                return new PlatformBridge(s, ResponseHeaders.parseCacheEntry(result));
            }
        }
    }
    
    @Override
    public final void setRetryStrategy(final RetryStrategy strategy) {
        switch (this.kind) {
            case 0: {
                // Only kind 0 wraps the strategy, and 23 is passed through as given.
                this.retryStrategy = new WrappedRetryStrategy(this, strategy, 23);
                return;
            }
            default: {
                this.retryStrategy = strategy;
                return;
            }
        }
    }
    
    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
