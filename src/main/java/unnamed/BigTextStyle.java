/*
 * Builds the platform big-text notification style on the holder's builder: the stored big text is
 * always copied, and the summary text only when its set flag is true.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextStyle extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void addExtras(Bundle bundle) {
        super.addExtras(bundle);
    }

    @Override
    public final void apply(NotificationBuilderHolder builderHolder) {
        // A null big content title sets no separate title for the expanded view.
        Notification.BigTextStyle bigText = new Notification.BigTextStyle(builderHolder.builder).setBigContentTitle(null).bigText(this.bigText);
        if (summaryTextSet) {
            bigText.setSummaryText(summaryText);
        }
    }

    @Override
    public final String styleClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
