package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;

/**
 * Headless fragment that signs the user out: drops the stored sign-in and the held profile, then
 * restarts the app on the home screen.
 */
public final class LogoutFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeatureFlags.instance.clearFallback();
        ApiClient.instance.setUser(null);
        Intent intent = HomeActivity.createIntent(requireContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
