package unnamed;

import com.android.volley.Response;
import com.google.protobuf.Message;

import java.util.Map;

/**
 * A form POST (params as the body) whose answer is a protobuf message read into builder: the
 * app's action requests (send PIN, subscribe, reactivate, purchase, settings). Headers, answer
 * and error handling are AuthRequest's: Basic client auth under /oauth/, Bearer under the
 * authenticated prefix.
 */
public final class PinRequest extends AuthRequest {
    public final Map params;

    public PinRequest(String url, Message.Builder builder, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(1, url, builder, errorListener, listener);
        this.params = params;
    }

    @Override
    public Map getParams() {
        return this.params;
    }
}
