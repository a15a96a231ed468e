package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The start's client-config request: the config is stored and the start goes on; on an error the
 * start shows the error view, whose retry runs the step again.
 */
public final class AuthRequestListener implements Response.Listener, Response.ErrorListener {
    public final StartupFragment fragment;

    public AuthRequestListener(StartupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        ConfigKeys.storeConfig((ConfigResponse) response);
        this.fragment.advanceStep("fCC");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StartupFragment startupFragment = this.fragment;
        LoadingError loadingError = new LoadingError();
        loadingError.message = error.getMessage();
        startupFragment.config = loadingError;
        if (startupFragment.flipper != null) {
            startupFragment.flipper.showErrorContent(new AuthRequestErrorListener(startupFragment), loadingError);
        }
    }
}
