/*
 * Fetches a contact profile and hands it back to the hosting activity as its result. refresh
 * starts the request unless a profile is already held, and onResponse, registered as the Volley
 * listener, either shows a notice or puts the profile bytes and any passThroughData bundle into
 * the result Intent and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

public class ProfileResultFragment extends BaseSubscriptionFragment implements Response.Listener {
    public ContactData selectedProfile;

    public ProfileResultFragment() {
        // A retained instance keeps selectedProfile across configuration changes, so refresh does
        // not fetch again.
        setRetainInstance(true);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper parent) {
        return null;
    }

    @Override
    public final void refresh(boolean force) {
        // Clearing the profile makes the null check below start a fresh fetch.
        if (force) {
            selectedProfile = null;
        }
        if (selectedProfile == null) {
            showLoading();
            ApiClient.fetchProfile(new ServiceRequest(executor, this, null, 4), this::onLoadError);
        }
    }

    @Override
    public final void onResponse(Object contactData) {
        ContactData profile = (ContactData) contactData;
        Activity activity = requireActivity();
        Bundle passThrough = activity.getIntent().getBundleExtra("passThroughData");
        // When handleResult returns true the activity stays open, and the toast shows only when
        // tileType is 14.
        if (handleResult(profile)) {
            if (passThrough != null && passThrough.getInt("tileType", -1) == 14) {
                Toast.makeText(activity, R.string.ringtone_not_eligible_profile, Toast.LENGTH_LONG).show();
            }
        } else {
            this.selectedProfile = profile;
            Intent data = new Intent();
            data.putExtra("profile", profile.toByteArray());
            if (passThrough != null) {
                data.putExtra("passThroughData", passThrough);
            }
            // -1 equals Activity.RESULT_OK.
            activity.setResult(-1, data);
            activity.finish();
        }
    }

    @Override
    public final String getTitle() {
        return getString(R.string.title_profile_search_results);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timeoutMillis = 0L;
    }
}
