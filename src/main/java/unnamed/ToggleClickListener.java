/*
 * Click listener that flips the owner's toggled flag through setToggled. The default branch and
 * action 0 do the same thing, so the action value never changes the result.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
	public final int action;
	public final ToggleHost owner;
	
	public ToggleClickListener(final ToggleHost owner, final int action) {
		this.action = action;
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View view) {
		switch (action) {
			
			default: {
				owner.setToggled(!owner.toggled);
				return;
			}
			
			case 0: {
				owner.setToggled(!owner.toggled);
				return;
			}
		}
	}
}
