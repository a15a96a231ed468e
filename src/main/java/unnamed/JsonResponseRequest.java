package unnamed;

import org.json.JSONObject;

public final class JsonResponseRequest extends JsonRequestBase {

    public JsonResponseRequest(String url, JsonErrorListener listener) {
        // The value 3 is passed through to JsonRequestBase together with the url and listener.
        super(3, url, listener);
    }

    @Override
    public final void c(Object obj) {
        JSONObject response = (JSONObject) obj;
    }
}
