/*
 * Serves as one click listener in two roles chosen by the constructor: kind 0 finishes an action
 * mode, and kind 1 sends a prebuilt menu item to a menu presenter's window callback. owner and
 * argument hold the objects for the chosen role.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object owner;
	public final Object argument;

	public ActionClickListener(ActionBarContextView actionBarContextView, ActionModeCallback actionMode) {
		super();

		this.kind = 0;
		this.owner = actionBarContextView;
		this.argument = actionMode;
	}

	public ActionClickListener(MenuPresenter menuPresenter) {
		super();

		this.kind = 1;
		this.owner = menuPresenter;
		Context context = menuPresenter.anchor.getContext();
		this.argument = new MenuItemImpl(context, menuPresenter.menuData);
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				((ActionModeCallback) this.argument).finish();
				return;
			default:
				break;
		}
		MenuPresenter menuPresenter = (MenuPresenter) this.owner;
		Window.Callback windowCallback = menuPresenter.callback;
		if (windowCallback != null) {
			// Nothing is sent when the presenter has no callback or is not active.
			if (menuPresenter.active) {
				windowCallback.onMenuItemSelected(0, (MenuItemImpl) this.argument);
				return;
			}
		}
	}
}
