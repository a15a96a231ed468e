package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A Volley request whose answer is a JSON object, handed to c; errors go to the error listener.
 */
public abstract class JsonRequestBase extends JsonObjectRequest {

    public JsonRequestBase(int method, String url, JsonErrorListener errorListener) {
        super(method, url, (JSONObject) null, null, errorListener);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        c(response);
    }

    public abstract void c(Object response);
}
