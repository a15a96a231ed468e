/*
 * Immutable value pairing a notification id and foreground service type with the Notification to
 * show. equals, hashCode and toString each use all three fields, so equal values always hash
 * alike.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int foregroundServiceType;
    // Notification ID.
    public final int notificationId;

    public final Notification notification;

    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ForegroundInfo foregroundInfo = (ForegroundInfo) o;
        if (notificationId != foregroundInfo.notificationId) return false;
        if (foregroundServiceType != foregroundInfo.foregroundServiceType) return false;
        // The cheap int checks run first, so the Notification comparison happens only when both
        // ints match.
        return notification.equals(foregroundInfo.notification);
    }

    @Override
    public final int hashCode() {
        // Hash is 31*(31*id + type) + notification hash; e.g. id 1, type 2 and notification hash 0
        // give 31*33 + 0 = 1023.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{" + "mNotificationId=" + notificationId + ", mForegroundServiceType=" + foregroundServiceType + ", mNotification=" + notification + '}';
    }
}
