package unnamed;

import android.content.Context;
import android.os.Build;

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

    /**
     * From API 35 the window draws edge to edge: the content is padded clear of the system bars
     * and cutouts (WindowInsetsListener's mode 0, the one for BaseActivity).
     */
    public final void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this, 0));
        }
    }
}
