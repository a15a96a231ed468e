package unnamed;

import android.view.View;

/**
 * Sets a view's visibility for its show and hide animations, keeping the visibility last set at
 * the user's request apart.
 */
public final class VisibilityHelper {
    public final View view;
    public int userSetVisibility;

    public VisibilityHelper(View view) {
        this.view = view;
        this.userSetVisibility = view.getVisibility();
    }

    public void applyVisibility(int visibility, boolean fromUser) {
        view.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }
    }
}
