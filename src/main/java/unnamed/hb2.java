package unnamed;

import com.android.volley.Response;

/**
 * The error listener of a JSON request (wz).
 */
public interface hb2 extends Response.ErrorListener {
}
