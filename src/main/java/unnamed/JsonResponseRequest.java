/*
 * wz request built with 3, a URL and a listener. Its c only casts the result to JSONObject and
 * keeps nothing.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResponseRequest extends wz {

    public JsonResponseRequest(String url, hb2 listener) {
        super(3, url, listener);
    }

    @Override
    public final void c(Object obj) {
        JSONObject response = (JSONObject) obj;
    }
}
