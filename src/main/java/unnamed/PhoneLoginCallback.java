package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * The login screen's request callbacks; kind says which: 0 and 1 the failure and answer of the
 * register mode's tone request, 4 and 5 the answer and failure of the profile fetched after a
 * registration, 6 the failure to start the SMS retriever.
 */
public final class PhoneLoginCallback implements Response.Listener, Response.ErrorListener, OnFailureListener {
    public final PhoneLoginFragment fragment;
    public final int kind;

    public PhoneLoginCallback(PhoneLoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (this.kind == 1) {
            // The tone is held, so the next load goes on to the sign-in.
            this.fragment.loginCallback = (Song) response;
            this.fragment.refresh(false);
            return;
        }
        this.fragment.dismissDialog();
        Activity activity = this.fragment.requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.kind == 0) {
            this.fragment.onLoadError(error);
            return;
        }
        this.fragment.dismissDialog();
        BaseDialogFragment.showError(this.fragment.requireFragmentManager());
    }

    @Override
    public void onFailure(Exception e) {
        AnalyticsTracker.logError(e);
    }
}
