package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The renamer gave this name to several unrelated classes; this one is the role its callers build
 * with kind 4: the listener pair handed to a request, which passes the answer or the error on to
 * the screen's callback through the screen's TimerState, so that it arrives only while the screen
 * is resumed and never after it is destroyed.
 */
public final class ServiceRequest implements Response.Listener, Response.ErrorListener {
    public final TimerState owner;
    public final Response.Listener callback;
    public final Response.ErrorListener listener;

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
}
