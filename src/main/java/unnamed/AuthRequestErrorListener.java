package unnamed;

import android.view.View;

/**
 * The retry of the start's error view: the step that failed runs again.
 */
public final class AuthRequestErrorListener implements View.OnClickListener {
    public final StartupFragment fragment;

    public AuthRequestErrorListener(StartupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StartupFragment startupFragment = this.fragment;
        startupFragment.config = null;
        if (startupFragment.flipper != null) {
            startupFragment.flipper.setDisplayedChild(2);
        }
        startupFragment.retryCount--;
        startupFragment.advanceStep("rtr");
    }
}
