package unnamed;

import com.altarel.mobile.android.rbtplus.R;

/**
 * The login screen's wait on a FeatureFlags sign-in; kind says which one: 0 the sign-in tried when
 * the screen loads (with the held refresh token), 1 the PIN sign-in, 2 the sign-in as the known
 * account. Success closes the screen as signed in; a failure of kind 0 shows the login form, of the
 * others a message.
 */
public final class LoginResponder implements ResultCallback {
    public final PhoneLoginFragment fragment;
    public final int kind;

    public LoginResponder(PhoneLoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.kind != 0) {
            this.fragment.dismissDialog();
        }
        PhoneLoginFragment.finishWithResult(this.fragment);
    }

    @Override
    public void onFailure(int code, Exception error, String message) {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.kind == 0) {
            this.fragment.showContent();
            return;
        }
        this.fragment.dismissDialog();
        if (code == -103) {
            BaseDialogFragment.showMessage(R.string.login_error_invalid_pin, R.string.pin_validation_title, this.fragment.requireFragmentManager());
        } else if (code == -104) {
            BaseDialogFragment.showMessage(R.string.login_error_too_many_attempts, R.string.pin_validation_title, this.fragment.requireFragmentManager());
        } else {
            BaseDialogFragment.showError(this.fragment.requireFragmentManager());
        }
    }
}
