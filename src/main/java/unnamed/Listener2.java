package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A merged callback: the int selects the role. Kind 18: a shop's tone list failed to load, and
 * the shop page (ShopTonesFragment2) shows the error.
 */
public final class Listener2 implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public Listener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.kind == 18) {
            ((AbstractLoadingFragment) this.target).showError(error);
        }
    }
}
