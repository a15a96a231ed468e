package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * The app's static helpers for errors and tracking.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    /**
     * Logs an error that the app recovers from.
     */
    public static void logError(Throwable throwable) {
        Log.w("AnalyticsTracker", throwable);
    }

    /**
     * Starts the activity; without an app that handles the intent, logs the error and opens nothing.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logError(e);
        }
    }

    /**
     * Puts the entry source of the next screen into its intent ("source", "sourceInfo"): with
     * inherit set, the source that the current screen was started with, if any; else the given one.
     */
    public static Intent prepareIntent(Intent intent, boolean inherit, Context context, EntrySource source, String info) {
        Intent current = context instanceof Activity ? ((Activity) context).getIntent() : null;
        if (inherit && current != null && current.hasExtra("source")) {
            source = (EntrySource) current.getSerializableExtra("source");
            info = current.getStringExtra("sourceInfo");
        }
        if (source != null) {
            intent.putExtra("source", source);
            intent.putExtra("sourceInfo", info);
        }
        return intent;
    }

    /**
     * The screen a link opens: the app's own links (rbtplus://...) reach the deep-link router,
     * others the browser; null for an empty link.
     */
    public static Intent createIntent(Context context, String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(link.startsWith("rbtplus:") ? context.getPackageName() : null);
    }
}
