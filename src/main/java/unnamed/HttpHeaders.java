package unnamed;

import com.android.volley.NetworkResponse;

/**
 * Reads the headers of a Volley response.
 */
public final class HttpHeaders {
    /**
     * The media type of the Content-Type header without its parameters, or null without one.
     */
    public static String getContentType(NetworkResponse response) {
        String value = response.headers == null ? null : response.headers.get("Content-Type");
        return value == null ? null : value.split(";", 2)[0].trim();
    }
}
