package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Where the start goes once the profile is asked for. A profile goes to StartupCheckFragment,
 * which checks its subscription. Without a sign-in (no refresh token) the start leaves for the
 * quick onboarding when a quick-onboarding promotion is configured, else for the intro page. A
 * sign-in the server rejects opens the login screen, whose result (request 2) fetches the profile
 * again. Any other error, a connection error while signing in included, shows the error view with
 * its retry.
 */
public final class ProfileCallback implements Response.Listener, Response.ErrorListener {
    public final StartupFragment fragment;

    public ProfileCallback(StartupFragment fragment, Object unused) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        FragmentManager manager = this.fragment.getParentFragmentManager();
        if (manager.findFragmentByTag("StartupCheckFragment") == null) {
            manager.beginTransaction().add(StartupCheckFragment.newInstance((ContactData) response), "StartupCheckFragment").commit();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        boolean signInError = error instanceof AppException;
        if (signInError && !FeatureFlags.instance.isEnabled()) {
            new UiActionRunnable(this.fragment, ConfigKeys.onboardingQuickPromotionName.getString().isEmpty() ? 18 : 16).run();
        } else if (signInError && !(error instanceof AccessTokenException)) {
            Intent intent = AuthenticationActivity.createIntent(this.fragment.requireContext(), "LOGIN");
            this.fragment.startActivityForResult(intent, 2);
        } else {
            new AuthRequestListener(this.fragment).onErrorResponse(error);
        }
    }
}
