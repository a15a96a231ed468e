package unnamed;

import com.android.volley.AuthFailureError;

/**
 * Base of the app's sign-in errors. AuthRequest.getHeaders throws them when no access token can be
 * had, so Volley hands them to the request's error listener.
 */
public class AppException extends AuthFailureError {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Exception cause) {
        super(message, cause);
    }
}
