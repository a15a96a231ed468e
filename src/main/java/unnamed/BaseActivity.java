package unnamed;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of every screen: wraps the context for the fonts the Application installs through ViewPump,
 * and holds the checks and hooks that the screens and BaseNavActivity share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The screens' frame layout holds the navigation drawer (nav_container). */
    public boolean drawerSupported = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Finishes the screen when its intent lacks the extra it needs.
     *
     * @return true when the extra is missing and the screen is finishing
     */
    public final boolean finishIfMissingExtra(String key) {
        if (getIntent().hasExtra(key)) {
            return false;
        }
        finish();
        return true;
    }

    /**
     * Whether the screen may be used while the app runs in the given mode other than NONE;
     * BaseNavActivity locks the drawer of a screen that may not.
     */
    public boolean supportsAppMode(AppMode mode) {
        return false;
    }

    /** Whether the screen offers back navigation; the home screen offers none. */
    public boolean isBackNavigationEnabled() {
        return true;
    }

    /** Called after BaseNavActivity has locked the drawer closed. */
    public void onDrawerLocked() {
    }

    /** For a screen without an action bar, such as the splash: asks for a window without title. */
    public final void setupWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
