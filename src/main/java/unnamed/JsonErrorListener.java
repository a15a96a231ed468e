package unnamed;

import com.android.volley.Response;

/**
 * The error listener of a JSON request (JsonRequestBase).
 */
public interface JsonErrorListener extends Response.ErrorListener {
}
