package unnamed;

import android.view.MenuItem;

/**
 * It has a single abstract method, so a lambda or method reference can implement it.
 */
@FunctionalInterface
public interface MenuItemClickListener {
    boolean onMenuItemClick(final MenuItem menuItem);
}
