package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Response;

/**
 * The profile repository: holds the signed-in user's profile (ContactData) and fetches it (GET
 * {baseUrl}/authenticated/profile). A held profile is answered without a request while it is
 * younger than profile.cache.expiration.time, or .transitional while the subscription is changing
 * state (awaiting activation or deactivation).
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    private ContactData profile;
    private long profileTime;
    private boolean expired;

    /**
     * The profile held, however old, or null.
     */
    public synchronized ContactData getProfile() {
        return this.profile;
    }

    /**
     * Holds the given profile as fetched now; null drops it, so the next fetch asks the server.
     */
    public synchronized void setUser(ContactData profile) {
        this.profile = profile;
        this.profileTime = SystemClock.elapsedRealtime();
        this.expired = false;
    }

    /**
     * Keeps the profile held for the screens that read it, but the next fetch asks the server (the
     * account changed there).
     */
    public synchronized void expireProfile() {
        this.expired = true;
    }

    /**
     * Starts afresh for the account signed in now (or none): the profile answers still awaited are
     * dropped (their requests cancelled), so none of the account before is held. With fetch the
     * profile is then fetched anew (force: even while a held one is fresh) and answered as
     * fetchProfile answers.
     */
    public void reload(boolean fetch, boolean force, Response.Listener listener, Response.ErrorListener errorListener) {
        RbtPlusApplication.instance.getRequestQueue().cancelAll(this);
        if (force) {
            expireProfile();
        }
        if (fetch) {
            fetchProfile(listener, errorListener);
        }
    }

    private synchronized ContactData getFreshProfile() {
        if (this.profile == null || this.expired) {
            return null;
        }
        SubscriptionStatus status = this.profile.callState;
        boolean transitional = status == SubscriptionStatus.AWAITING_ACTIVATION || status == SubscriptionStatus.AWAITING_DEACTIVATION;
        long maxAge = (transitional ? ConfigKeys.profileCacheExpirationTimeTransitional : ConfigKeys.profileCacheExpirationTime).getValueObject().millis;
        return SystemClock.elapsedRealtime() - this.profileTime < maxAge ? this.profile : null;
    }

    /**
     * Answers the held profile while it is fresh, else fetches it, holds it and answers it. Either
     * way the answer comes later on the main thread, as Volley delivers, never within the call.
     */
    public static void fetchProfile(Response.Listener listener, Response.ErrorListener errorListener) {
        ContactData fresh = instance.getFreshProfile();
        if (fresh != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(fresh));
            return;
        }
        Response.Listener holder = response -> {
            instance.setUser((ContactData) response);
            listener.onResponse(response);
        };
        AuthRequest request = new AuthRequest(0, ImageUrlHelper.baseUrl + "/authenticated/profile", new VectorProtoBuilder(), errorListener, holder);
        request.setTag(instance);
        RbtPlusApplication.instance.addRequest(request);
    }

    /**
     * POSTs params to url (a form body) with the usual timeout; see the six-argument form.
     */
    public void post(String url, Response.Listener listener, Response.ErrorListener errorListener, java.util.Map params, ContactDataTransform profileUpdate) {
        post(url, listener, errorListener, params, profileUpdate, ConfigKeys.volleyTimeoutThreshold.getValueObject().millis);
    }

    /**
     * POSTs params to url (a form body), waiting up to timeoutMs. Without profileUpdate the answer
     * is a ResultEvent; with it, a partial profile that profileUpdate merges into the held one,
     * which is then held and answered.
     */
    public void post(String url, Response.Listener listener, Response.ErrorListener errorListener, java.util.Map params, ContactDataTransform profileUpdate, long timeoutMs) {
        PinRequest request;
        if (profileUpdate == null) {
            request = new PinRequest(url, new ResponseParser(), listener, errorListener, params);
        } else {
            request = new PinRequest(url, new VectorProtoBuilder(), response -> {
                ContactData merged = profileUpdate.updateSettings(getProfile(), (ContactData) response);
                setUser(merged);
                listener.onResponse(merged);
            }, errorListener, params);
            request.setTag(this);
        }
        RbtPlusApplication.instance.addRequestWithRetry(request, (int) timeoutMs);
    }
}
