/*
 * Click listener that passes each clicked menu item through the mapper and then to the wrapped
 * listener.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemClickDelegate implements MenuItem.OnMenuItemClickListener {
	public final MenuItem.OnMenuItemClickListener delegate;
	public final MenuItemMapper mapper;

	public MenuItemClickDelegate(MenuItemMapper mapper, MenuItem.OnMenuItemClickListener delegate) {
		this.mapper = mapper;
		this.delegate = delegate;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The wrapped listener's return value, whether the click was consumed, is passed back
		// unchanged.
		return this.delegate.onMenuItemClick(this.mapper.map(item));
	}
}
