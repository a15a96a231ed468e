package unnamed;

import com.android.volley.VolleyError;

/**
 * An image request waiting in a RequestBatcher, with the error it failed with.
 */
public final class BatchedRequest {
    public VolleyError error;
}
