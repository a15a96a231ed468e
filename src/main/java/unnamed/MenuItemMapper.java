package unnamed;

import android.view.MenuItem;

/**
 * Gives the menu item that a menu wrapper shows for one of its own items.
 */
public interface MenuItemMapper {
    MenuItem map(MenuItem item);
}
