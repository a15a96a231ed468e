package unnamed;

import com.android.volley.VolleyError;

/**
 * A request refused with 400 because the user has no subscription (an ErrorResponse whose error
 * contains UNSUBSCRIBED); the message is that error text.
 */
public class UnsubscribedError extends VolleyError {
    public UnsubscribedError(String message) {
        super(message);
    }
}
