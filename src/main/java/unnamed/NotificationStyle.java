package unnamed;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * A notification's expanded style: it applies itself to the platform builder and names itself in
 * the notification's extras, with its summary text where one was set.
 */
public abstract class NotificationStyle {
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public void addExtras(Bundle bundle) {
        if (summaryTextSet) {
            bundle.putCharSequence(Notification.EXTRA_SUMMARY_TEXT, summaryText);
        }
        bundle.putString(NotificationCompat.EXTRA_COMPAT_TEMPLATE, styleClassName());
    }

    public abstract void apply(NotificationBuilderHolder builderHolder);

    public abstract String styleClassName();
}
