package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile repository: holds the signed-in user's profile (ContactData) and fetches it (GET
 * {baseUrl}/authenticated/profile). A held profile is answered without a request while it is
 * younger than profile.cache.expiration.time, or .transitional while the subscription is changing
 * state (awaiting activation or deactivation). A fetch asked while one is in flight waits for its
 * answer instead of sending a second request, unless the held profile changed in between.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    private ContactData profile;
    private long profileTime;
    private boolean expired;
    /** The listeners waiting on the fetch in flight besides its own, or null while none is. */
    private List<Pair<Response.Listener, Response.ErrorListener>> waiting;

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
        this.waiting = null;
    }

    /**
     * Keeps the profile held for the screens that read it, but the next fetch asks the server (the
     * account changed there).
     */
    public synchronized void expireProfile() {
        this.expired = true;
        this.waiting = null;
    }

    /**
     * Starts afresh for the account signed in now (or none): the profile answers still awaited are
     * dropped (their requests cancelled), so none of the account before is held. With fetch the
     * profile is then fetched anew (force: even while a held one is fresh) and answered as
     * fetchProfile answers.
     */
    public void reload(boolean fetch, boolean force, Response.Listener listener, Response.ErrorListener errorListener) {
        RbtPlusApplication.instance.getRequestQueue().cancelAll(this);
        synchronized (this) {
            this.waiting = null;
        }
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
     * While a fetch is in flight this call gets its answer (or error) too, posted as a held
     * profile's is, so the fetch's own listener has been served (its screens shown) before.
     */
    public static void fetchProfile(Response.Listener listener, Response.ErrorListener errorListener) {
        ContactData fresh = instance.getFreshProfile();
        if (fresh != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(fresh));
            return;
        }
        List<Pair<Response.Listener, Response.ErrorListener>> joined = new ArrayList<>();
        synchronized (instance) {
            if (instance.waiting != null) {
                instance.waiting.add(Pair.create(listener, errorListener));
                return;
            }
            instance.waiting = joined;
        }
        Response.Listener holder = response -> {
            instance.setUser((ContactData) response);
            listener.onResponse(response);
            for (Pair<Response.Listener, Response.ErrorListener> pair : joined) {
                new Handler(Looper.getMainLooper()).post(() -> pair.first.onResponse(response));
            }
        };
        Response.ErrorListener failure = error -> {
            instance.endFetch(joined);
            errorListener.onErrorResponse(error);
            for (Pair<Response.Listener, Response.ErrorListener> pair : joined) {
                new Handler(Looper.getMainLooper()).post(() -> pair.second.onErrorResponse(error));
            }
        };
        AuthRequest request = new AuthRequest(0, ImageUrlHelper.baseUrl + "/authenticated/profile", new VectorProtoBuilder(), failure, holder);
        request.setTag(instance);
        RbtPlusApplication.instance.addRequest(request);
    }

    private synchronized void endFetch(List<Pair<Response.Listener, Response.ErrorListener>> fetch) {
        if (this.waiting == fetch) {
            this.waiting = null;
        }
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
