/*
 * Functional alias for Toolbar's menu item click callback, so it can be implemented with a lambda.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

@FunctionalInterface
public interface MenuItemClickListener extends Toolbar.OnMenuItemClickListener {
    boolean onMenuItemClick(final MenuItem menuItem);
}
