package unnamed;

import android.content.Intent;

/**
 * One entry of the navigation drawer: type 0 opens an intent, type 1 runs an action, type 2 is a
 * section header with a title only.
 */
public final class NavDrawerItem {
    public final int type;
    public final int titleRes;
    public final int iconRes;
    public final Intent intent;
    public final Runnable action;

    public NavDrawerItem(int type, int titleRes, int iconRes, Intent intent, Runnable action) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.intent = intent;
        this.action = action;
    }
}
