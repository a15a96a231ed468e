package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Kind 4 is the listener pair handed to a request, which passes the answer or the error on to
 * the screen's callback through the screen's TimerState, so that it arrives only while the screen
 * is resumed and never after it is destroyed. Kind 3 is the start's install-referrer listener: once
 * connected it stores the utm_source, utm_campaign and utm_medium of the store's referrer in the
 * "referralSource" preferences, which the install log scheduled by the next step reads, and marks
 * the referrer as received
 * (playInstallReferrerDataReceived); without the store (or on an error) it only disconnects, so
 * the next start tries again.
 */
public final class ServiceRequest implements Response.Listener, Response.ErrorListener, InstallReferrerStateListener {
    public final TimerState owner;
    public final Response.Listener callback;
    public final Response.ErrorListener listener;
    private InstallReferrerClient referrerClient;
    private Context context;
    private SharedPreferences prefs;

    public ServiceRequest(InstallReferrerClient referrerClient, Context context, SharedPreferences prefs, int kind) {
        this.owner = null;
        this.callback = null;
        this.listener = null;
        this.referrerClient = referrerClient;
        this.context = context;
        this.prefs = prefs;
    }

    public ServiceRequest(TimerState owner, Response.Listener callback, Response.ErrorListener listener, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        this.owner.execute(() -> this.callback.onResponse(response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.execute(() -> this.listener.onErrorResponse(error));
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                Uri referrer = Uri.parse("?" + this.referrerClient.getInstallReferrer().getInstallReferrer());
                SharedPreferences.Editor editor = this.context.getSharedPreferences("referralSource", Context.MODE_PRIVATE).edit();
                for (String key : new String[]{"utm_source", "utm_campaign", "utm_medium"}) {
                    editor.putString(key, referrer.getQueryParameter(key));
                }
                editor.apply();
                this.prefs.edit().putBoolean("playInstallReferrerDataReceived", true).apply();
            }
        } catch (Exception e) {
            AnalyticsTracker.logError(e);
        }
        this.referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
