package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The tone screen's profile callbacks (ScreenFragment.refresh): kind 21 takes the profile into
 * the screen and goes on loading; kind 22 hands an error of the profile fetch to the screen's
 * shared error callback. Both hand what they don't handle to the next callback.
 */
public final class ChainedCallback implements Response.Listener<Object>, Response.ErrorListener {
    public final int kind;
    public final Object target;
    public final Response.ErrorListener next;

    public ChainedCallback(int kind, Object target, Response.ErrorListener next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public void onResponse(Object response) {
        if (this.kind == 21) {
            ScreenFragment screen = (ScreenFragment) this.target;
            screen.account = (ContactData) response;
            screen.loadPurchaseOptions();
        } else {
            ((ChainedCallback) this.target).onResponse(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.next.onErrorResponse(error);
    }
}
