package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A request's failure handed to its screen (kind 13: the IGT settings list shows the error view
 * when turning CAPA off fails).
 */
public final class BoundCallback implements Response.ErrorListener {
    public final int kind;
    public final ListLoaderFragment owner;

    public BoundCallback(int kind, ListLoaderFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.owner.onLoadError(error);
    }
}
