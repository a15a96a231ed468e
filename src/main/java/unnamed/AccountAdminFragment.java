/*
 * Shows the signed-in profile's number and subscription state and runs the settings reset. refresh
 * loads the profile through ApiClient and shows the content once it arrives, or hands the failure
 * to onLoadError. A click disables the reset button, shows a progress dialog and posts the reset.
 * onResetFailed is what enables the button again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.HashMap;

/**
 * The user's account: the number and the subscription state of the profile, and the reset of all
 * settings (POST {baseUrl}/authenticated/settings/reset, answered with a ResultEvent), after which
 * DispatchingCallback (kind 12) drops the user and restarts the app.
 */
public final class AccountAdminFragment extends BaseSubscriptionFragment implements View.OnClickListener {
    public TextView msisdnView;
    public TextView statusView;
    public Button resetButton;

    @Override
    public View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper flipper) {
        View view = inflater.inflate(R.layout.fragment_account_admin, flipper, false);
        this.msisdnView = view.findViewById(R.id.account_msisdn);
        this.statusView = view.findViewById(R.id.account_status);
        this.resetButton = view.findViewById(R.id.account_reset);
        this.resetButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void refresh(boolean force) {
        // Dropping the held profile means fetchProfile cannot answer from its cache and must ask
        // the server.
        if (force) {
            ApiClient.instance.setUser(null);
        }
        // One ServiceRequest is both the listener and the error listener of the fetch. The success
        // branch casts to ContactData because fetchProfile answers with the profile.
        ServiceRequest request = new ServiceRequest(this.executor, response -> {
            ContactData profile = (ContactData) response;
            this.msisdnView.setText(profile.getDisplayName());
            this.statusView.setText(RbtHelper.getStatusLabelRes(profile.callState));
            showContent();
        }, this::onLoadError, 4);
        ApiClient.fetchProfile(request, request);
    }

    @Override
    public String getTitle() {
        return getString(R.string.account_admin_title);
    }

    @Override
    public void onClick(View view) {
        // Disabled before posting, so a second tap cannot send a second reset while one is in
        // flight.
        this.resetButton.setEnabled(false);
        ProgressDialogHelper.show(R.string.account_reset_title, R.string.account_reset_progress, requireFragmentManager());
        DispatchingCallback callback = new DispatchingCallback(this);
        ServiceRequest request = new ServiceRequest(this.executor, callback, callback, 4);
        // With no profileUpdate the answer is parsed as a ResultEvent, and the empty map sends a
        // form body with no parameters.
        ApiClient.instance.post(ImageUrlHelper.baseUrl + "/authenticated/settings/reset", request, request, new HashMap(), null);
    }

    /**
     * The reset failed: it may be asked for again.
     */
    public void onResetFailed() {
        this.resetButton.setEnabled(true);
    }
}
