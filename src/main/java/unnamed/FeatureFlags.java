/*
 * Keeps an encrypted stored credential in default SharedPreferences and runs authentication
 * requests through Volley. The stored value is loaded lazily into cachedResult. It is read from
 * the legacy "fallback" entry or the newer "fallback-new" entry, and decrypted with a key taken
 * from the device's android_id or a fixed string. Callers queue ResultCallbacks with addPending.
 * Only the first queued callback checks the sources. Every error path ends in failPending, which
 * swaps out the queue, notifies each callback and, except on connection errors, wipes the stored
 * credential. The instance is its own Volley error listener and maps HTTP failures to negative
 * codes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureFlags implements Response.ErrorListener {
    /**
     * Both parts are null. This means "loaded, nothing stored", while a null cachedResult means
     * "not loaded yet".
     */
    public static final CachedResult EMPTY_RESULT = new CachedResult(null, null);
    public static FeatureFlags instance;
    public static final String clientSecret;
    public final String authHeader;
    public final FallbackCipher cipher;
    public final Context context;
    /**
     * Guarded by this; null until the first getCached call triggers loadFallbackFromPrefs.
     */
    public CachedResult cachedResult = null;
    /**
     * Used only to find the source whose name was saved with the credential. It also contains the
     * third source, which defaultMethods leaves out.
     */
    public final List allMethods;
    /**
     * Sources checked by addPending when the caller names no specific source.
     */
    public final List defaultMethods;
    public final SharedPreferences prefs;
    /**
     * Guarded by this. failPending replaces the list instead of clearing it, so callbacks added
     * during notification join a fresh queue.
     */
    public ArrayList pendingCallbacks = new ArrayList();

    static {
        // the secret is stored masked with successive powers of 17
        byte[] secretBytes = Base64.decode("NGgEZxxrGxu8a/sPg6mZuvqfSGpX", 0);
        // mask is an int that overflows freely, and only its low byte reaches the XOR: the third
        // mask, 289, acts as 33.
        int mask = 1;
        for (int index = 0; index < secretBytes.length; ++index) {
            secretBytes[index] = (byte) (secretBytes[index] ^ mask);
            mask *= 17;
        }
        // Decoded with the platform default charset.
        clientSecret = new String(secretBytes);
    }

    public FeatureFlags(Context context) {
        this.defaultMethods = Arrays.asList(new NamedSource[]{new PrimarySource(this), new SecondarySource(true)});
        this.allMethods = Arrays.asList(new NamedSource[]{new PrimarySource(this), new SecondarySource(true), new ThirdSource(null, null, false)});
        this.cipher = new FallbackCipher();
        this.context = context.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Flag 2 is Base64.NO_WRAP, which keeps the header value on a single line.
        this.authHeader = "Basic " + Base64.encodeToString((new StringBuilder()).append("CLIENT_ID:").append(FeatureFlags.clientSecret).toString().getBytes(StandardCharsets.UTF_8), 2);
    }

    public static void enqueueRequest(FeatureFlags featureFlags, String url, int requestMethod, Map params, boolean z, boolean z1, NamedSource source) {
        // The instance is passed both as owner and as the error listener, so Volley failures of
        // this request arrive at onErrorResponse.
        Request request = new FlagsRequest(featureFlags, requestMethod, url, featureFlags, params, z, z1, source);
        // The answer is never cached.
        request.setShouldCache(false);
        RbtPlusApplication.instance.addRequest(request);
    }

    public synchronized void clearFallback() {
        this.cachedResult = EMPTY_RESULT;
        this.prefs.edit().remove("fallback-new").remove("fallback").apply();
    }

    public BehaviorTaskHolder buildRequest() {
        int requestMethod = 2;
        String url = ConfigKeys.mobileAuthUrl.getString();
        if(TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // Resolving against the base URL with a trailing slash puts a relative path under the
            // base path instead of replacing its last segment. An absolute configured URL replaces
            // the base entirely.
            url = new URL(new URL(ImageUrlHelper.baseUrl + '/'), url).toExternalForm();
        }
        catch(MalformedURLException e) {
            AnalyticsTracker.logError(((Throwable)e));
            return null;
        }
        String method = ConfigKeys.mobileAuthMethod.getString().toUpperCase(Locale.ROOT);
        // The values 0, 1 and 2 are Volley's Request.Method GET, POST and PUT. Any other
        // configured method, including an empty one, produces no request.
        switch(method) {
            case "GET": {
                requestMethod = 0;
                break;
            }
            case "POST": {
                requestMethod = 1;
                break;
            }
            case "PUT": {
                requestMethod = 2;
                break;
            }
            default: {
                return null;
            }
        }
        boolean scc = ConfigKeys.mobileAuthScc.isEnabled();
        return new BehaviorTaskHolder(this, url, requestMethod, scc);
    }

    public synchronized CachedResult getCached() {
        // Loading always leaves cachedResult non-null, because both failure paths end in
        // clearFallback, which sets EMPTY_RESULT.
        if(this.cachedResult == null) {
            this.loadFallbackFromPrefs();
        }
        return this.cachedResult;
    }

    public boolean hasFallback() {
        CachedResult cached = this.getCached();
        // Unlike isEnabled, a stored source name alone is enough to count as stored.
        return cached.value != null || cached.getMethod() != null;
    }

    public boolean isNetworkRestricted() {
        NetworkInfo networkInfo = ((ConnectivityManager)this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Returns true only if the active network is connected, its type is one of 0, 2, 3, 4 or 5
        // (the ConnectivityManager mobile types), and its subtype bit is clear in the configured
        // mask. For example, subtype 13 tests bit 8192: if the mask has that bit set, the result
        // is false.
        return networkInfo != null && networkInfo.isConnected() && (networkInfo.getType() == 0 || networkInfo.getType() == 2 || networkInfo.getType() == 3 || networkInfo.getType() == 4 || networkInfo.getType() == 5) && (((long)ConfigKeys.authForbiddenNetworks.getInt()) & (((long)(1 << networkInfo.getSubtype())))) == 0L;
    }

    public void loadFallbackFromPrefs() {
        // isNew ends up false only when the legacy "fallback" entry holds data. That entry is
        // decrypted with the fixed key and the legacy mode; otherwise "fallback-new" is read.
        boolean isNew = true;
        String stored = this.prefs.getString("fallback", null);
        String key = null;
        if(!TextUtils.isEmpty(stored)) {
            isNew = false;
        } else {
            stored = this.prefs.getString("fallback-new", null);
        }
        if(!isNew) {
            key = "no-sim-key";
        }
        // key is still null only on the new-format path, where the android_id is used, or the
        // fixed key when the android_id is empty. storeFallback derives the key the same way.
        if(TextUtils.isEmpty(key)) {
            // new-format entries are keyed by the device id when one is available
            String androidId = isNew ? Settings.Secure.getString(this.context.getContentResolver(), "android_id") : null;
            key = TextUtils.isEmpty(androidId) ? "no-sim-key" : androidId;
        }
        if(!TextUtils.isEmpty(stored)) {
            try {
                String decrypted = this.cipher.decrypt(key, stored, isNew);
                // Both "r" and "m" must be present. getString throws on a missing key, and that
                // exception is logged and ends in clearFallback. A name that matches no entry in
                // allMethods leaves the source null.
                if(decrypted.startsWith("{") && decrypted.endsWith("}")) {
                    JSONObject json = new JSONObject(decrypted);
                    String value = json.getString("r");
                    String methodName = json.getString("m");
                    NamedSource source = null;
                    if(!TextUtils.isEmpty(methodName)){
                      for(Object o: this.allMethods) {
                            if(((NamedSource)o).getName().equals(methodName)){
                                source = ((NamedSource)o);
                                break;
                            }
                        }
                    }

                    this.cachedResult = new CachedResult(source, value);
                    return;
                }
            }
            catch(Exception e) {
                AnalyticsTracker.logError(((Throwable)e));
            }
        }
    // Reached when nothing is stored, when the decrypted text is not a JSON object, or on any
    // exception. The stored entries are removed, so a corrupt value is not retried.
    this.clearFallback();
    }

    /**
     * Signed in: a refresh token is held.
     */
    public boolean isEnabled() {
        return this.getCached().value != null;
    }

    public void addPending(ResultCallback callback, NamedSource source) {
        // A non-null source restricts the check to that one source.
        List methods = source == null ? this.defaultMethods : Collections.singletonList(source);
        synchronized(this) {
            // Only the callback that finds the queue empty goes on to check the sources. Later
            // callers just wait in the queue for the same outcome.
            if(this.pendingCallbacks.isEmpty()) {
                this.pendingCallbacks.add(callback);
            } else {
                this.pendingCallbacks.add(callback);
                return;
            }
        }
        // The loop stops at the first source whose isEnabled returns true. Only when none does are
        // all queued callbacks failed with -100.
        for(Object o: methods) {
            if(((NamedSource)o).isEnabled()) {
                return;
            }
        }
        this.failPending(-100, null, "no available method");
    }
    public void failPending(int code, Exception error, String message) {
        ArrayList callbacks;
        synchronized(this) {
            // -102 is the connection-error code. Every other failure code also wipes the stored
            // credential.
            if(code != -102) {
                this.clearFallback();
            }
            // The queue is swapped under the lock and notified outside it, so callbacks can call
            // addPending again without deadlocking.
            callbacks = this.pendingCallbacks;
            this.pendingCallbacks = new ArrayList();
        }
        FeatureFlags.notifyListeners(callbacks, false, code, message, error, null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int status = 0;
        String description = null;
        // A Volley ParseError fails the queue with -101 before the status code is looked at.
        if(error instanceof ParseError) {
            this.failPending(-101, error, "error parsing JSON response");
            return;
        }
        NetworkResponse response = error.networkResponse;
        if(response != null) {
            status = response.statusCode;
            // Only a 400 response with a JSON body whose "error" is "invalid_grant" supplies a
            // description. Any other response leaves description null and falls through to the
            // plain status code.
            if(status == 400) {
                byte[] body = response.data;
                if(body != null) {
                    if ("application/json".equalsIgnoreCase(HttpHeaders.getContentType(response))) {
                        String bodyText = new String(body, StandardCharsets.UTF_8);
                        try{
                            JSONObject json = new JSONObject(bodyText);
                            if("invalid_grant".equals(json.getString("error"))){
                                description = json.getString("error_description");
                            }

                        } catch(JSONException e){
                            AnalyticsTracker.logError(e);
                        }
                    }

                }
            }

            // These two descriptions get their own codes, -103 and -104. Any other response fails
            // with its HTTP status as the code.
            if("invalid pin".equals(description)) {
                this.failPending(-103, error, description);
            }
            else if("too many failed attempts".equals(description)) {
                this.failPending(-104, error, description);
            }
            else {
                try {
                    Throwable[] throwables = error.getSuppressed();
                    // The first suppressed VolleyError is logged in preference to the outer error.
                    if(throwables.length > 0 && throwables[0] instanceof VolleyError) {
                        AnalyticsTracker.logError(throwables[0]);
                    }
                    else {
                        AnalyticsTracker.logError(error);
                    }
                }
                catch(Exception e) {
                    AnalyticsTracker.logError(e);
                }
                this.failPending(status, error, "authentication failed with status " + Integer.toString(status));
            }
        return;
        }
        // With no network response at all, the failure is treated as a connection error, so the
        // stored credential is kept.
        try {
            Throwable[] throwables = error.getSuppressed();
            if(throwables.length > 0 && throwables[0] instanceof VolleyError) {
                AnalyticsTracker.logError(throwables[0]);
            }
            else {
                AnalyticsTracker.logError(error);
            }
        }
        catch(Exception e) {
            AnalyticsTracker.logError(e);
        }
        this.failPending(-102, error, "connection error");
    }
    public static void notifyListeners(ArrayList callbacks, boolean success, int code, String message, Exception error, NamedSource source) {
    for (Object o: callbacks) {
      // Each callback runs in its own try, so one that throws is logged and does not stop the rest
      // from being notified.
      try {
          if (success) {
              ((ResultCallback) o).onSuccess();
          }
          else {
              ((ResultCallback) o).onFailure(code, error, message);
          }
      } catch (Throwable e) {
          AnalyticsTracker.logError(e);
      }
    }
    }

    public synchronized void storeFallback(NamedSource source, String value) {
        // An empty value removes both stored entries and writes nothing.
        if(TextUtils.isEmpty(value)) {
            this.prefs.edit().remove("fallback-new").remove("fallback").apply();
            return;
        }
        String key = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        if(TextUtils.isEmpty(key)) {
            key = "no-sim-key";
        }

        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(value)) {
                json.put("r", value);
            }
            if (source != null) {
                json.put("m", source.getName());
            }
            String encrypted = this.cipher.encrypt(key, json.toString());
            // Writing the new entry also removes the legacy "fallback" entry, so one store moves
            // the credential to the new format.
            this.prefs.edit().remove("fallback").putString("fallback-new", encrypted).apply();
        }
        catch(Exception e) {
            AnalyticsTracker.logError(e);
        }
    }
}
