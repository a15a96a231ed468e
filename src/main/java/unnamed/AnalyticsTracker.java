package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
     * True when a package of that name is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True on a Huawei device, whose updates come from Huawei's store.
     */
    public static boolean isHuaweiDevice(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Opens the app's page in the device's app store.
     */
    public static void openStore(Activity activity) {
        startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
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
