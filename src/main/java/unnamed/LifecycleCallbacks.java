package unnamed;

import java.util.Map;

/**
 * A screen as analytics sees it: its title, its parameters, and when it is shown, hidden and
 * ready.
 */
public interface LifecycleCallbacks {
    void onScreenShown();

    void onScreenHidden();

    void onReady();

    Map getParameters();

    String getTitle();
}
