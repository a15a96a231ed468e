/*
 * Static helper that reads the drawable a CompoundButton shows as its button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonHelper {

	public static Drawable getButtonDrawable(CompoundButton compoundButton) {
		return compoundButton.getButtonDrawable();
	}
}
