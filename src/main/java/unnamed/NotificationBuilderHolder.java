package unnamed;

import android.app.Notification;

/**
 * Holds the platform notification builder that a NotificationStyle applies itself to.
 */
public class NotificationBuilderHolder {
    public final Notification.Builder builder;

    public NotificationBuilderHolder(Notification.Builder builder) {
        this.builder = builder;
    }
}
