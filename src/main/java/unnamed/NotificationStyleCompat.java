/*
 * Sets the icon that replaces the large icon while a big-picture notification is expanded, by
 * passing the Icon to bigLargeIcon.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleCompat {

    public static void setLargeIcon(Notification.BigPictureStyle style, Icon i) {
        Notification.BigPictureStyle bigPictureStyle = style;
        bigPictureStyle.bigLargeIcon(i);
    }

}
