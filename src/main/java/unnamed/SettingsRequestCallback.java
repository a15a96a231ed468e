package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The answer to a setting screen's settings request: the screen applies the change it asked for
 * (its action), or, on an error, shows its content again with the error dialog.
 */
public final class SettingsRequestCallback implements Response.Listener, Response.ErrorListener {
    public final BaseContentFragment fragment;
    public final ActionType action;

    public SettingsRequestCallback(BaseContentFragment fragment, ActionType action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onResponse(Object response) {
        this.fragment.applyChange(this.action);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.showContent();
        BaseDialogFragment.showError(this.fragment.getParentFragmentManager());
    }
}
