/*
 * Static helpers that forward to Notification.BigPictureStyle to set the picture from an Icon, its
 * content description, and whether it shows while the notification is collapsed.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleCompat {
	public static void setBigPicture(final Notification.BigPictureStyle style, final Icon icon) {
		style.bigPicture(icon);
	}
	
	public static void setContentDescription(final Notification.BigPictureStyle style, final CharSequence contentDescription) {
		style.setContentDescription(contentDescription);
	}
	
	public static void setShowBigPictureWhenCollapsed(final Notification.BigPictureStyle style, final boolean showBigPictureWhenCollapsed) {
		style.showBigPictureWhenCollapsed(showBigPictureWhenCollapsed);
	}
}
