package unnamed;

import android.view.View;
import android.view.Window;

/**
 * A toolbar's navigation as it is handed to the window: the toolbar view (anchor), the title its
 * navigation item carries (menuData), the window callback that gets the item, and whether the
 * window's menu is ready for it (active).
 */
public class MenuPresenter {
    public final View anchor;
    public CharSequence menuData;
    public Window.Callback callback;
    public boolean active;

    public MenuPresenter(View anchor, CharSequence menuData) {
        this.anchor = anchor;
        this.menuData = menuData;
    }
}
