package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Reads the headers of a Volley response, and describes a failed request for the error log.
 */
public final class HttpHeaders {
    /**
     * The media type of the Content-Type header without its parameters, or null without one.
     */
    public static String getContentType(NetworkResponse response) {
        String value = response.headers == null ? null : response.headers.get("Content-Type");
        return value == null ? null : value.split(";", 2)[0].trim();
    }

    /**
     * A failed request as the error log gets it: method code, URL, and the status if one came.
     */
    public static Exception describe(VolleyError error, int method, String url) {
        NetworkResponse response = error.networkResponse;
        return new Exception("request " + method + " " + url + " failed" + (response == null ? "" : " with status " + response.statusCode), error);
    }
}
