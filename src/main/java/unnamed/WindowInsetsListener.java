/*
 * Applies window insets to the host activity's content view, chosen by mode: 0 treats the host as
 * a BaseActivity, any other value as a PreferenceEditorActivity, so the host must be of that type
 * or the cast throws ClassCastException. Both paths return the insets unconsumed, so they keep
 * reaching child views.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.PreferenceEditorActivity;

/**
 * {@link android.view.View.OnApplyWindowInsetsListener} that applies window insets as padding
 * for specific activities.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public final int mode;

    public final Activity host;

    public WindowInsetsListener(Activity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

        switch (mode) {
            case 0: return applyForBaseActivity(insets);
            default: return applyForPreferenceEditorActivity(insets);
        }
    }

    private WindowInsets applyForBaseActivity(WindowInsets insets) {

        BaseActivity activity = (BaseActivity) host;

        // Below Android 15 (VANILLA_ICE_CREAM) both stay zero, so the content gets no padding and
        // both margins below become 0.
        Insets systemBars = Insets.of(0, 0, 0, 0);
        Insets cutouts = Insets.of(0, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            systemBars = insets.getInsets(WindowInsets.Type.systemBars());
            cutouts = insets.getInsets(WindowInsets.Type.displayCutout());
        }

        // Each side takes the larger of the bar and cutout insets; a 63 px status bar beside an 80
        // px top cutout gives 80 px of top padding.
        int top = Math.max(systemBars.top, cutouts.top);
        int bottom = Math.max(systemBars.bottom, cutouts.bottom);
        int left = Math.max(systemBars.left, cutouts.left);
        int right = Math.max(systemBars.right, cutouts.right);

        activity.getWindow().getDecorView().findViewById(android.R.id.content)
                .setPadding(left, top, right, bottom);

        View bottomNavigation = activity.findViewById(R.id.bottom_container);
        if (bottomNavigation != null) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) bottomNavigation.getLayoutParams();
            // The params object is edited in place; a 48 px bottom inset gives a bottom margin of
            // -96.
            params.bottomMargin = -2 * bottom;
        }

        FloatingActionButton fab = activity.findViewById(R.id.fab);
        if (fab != null) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            params.bottomMargin = -2 * bottom;
        }

        return insets;
    }

    private WindowInsets applyForPreferenceEditorActivity(WindowInsets insets) {
        PreferenceEditorActivity activity = (PreferenceEditorActivity) host;

        // Reads system bars without an SDK check and pads only the top, setting the other three
        // sides to zero.
        int topInset = insets.getInsets(WindowInsets.Type.systemBars()).top;

        ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setPadding(0, topInset, 0, 0);

        return insets;
    }

}
