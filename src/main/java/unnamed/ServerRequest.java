package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request to the app's server for one page of a list.
 */
public abstract class ServerRequest extends Request<Object> {
    protected ServerRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
