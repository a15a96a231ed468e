package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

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
     * Logs an error that the app recovers from and records it with the crash reporter as a
     * non-fatal event of the open session, written on the reporter's background worker.
     */
    public static void logException(Throwable throwable) {
        logError(throwable);
        CrashReporter reporter = (CrashReporter) FirebaseInstance.getInstance().get(CrashReporter.class);
        reporter.controller.backgroundWorker.executor.execute(new RunnableWrapper(1, reporter, throwable));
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
     * Tracks an event (category, action, label); as the app's other tracking calls, it
     * keeps nothing.
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        Analytics.getInstance();
    }

    /**
     * Tracks the screen that the fragment manager shows; as the app's other tracking calls, it
     * keeps nothing.
     */
    public static void trackScreen(FragmentManager fragmentManager) {
        Analytics.getInstance();
    }

    /**
     * Runs the query on the database (outside a cancellable call) and gives its cursor.
     */
    public static android.database.Cursor query(RoomDatabase database, CursorQuery query) {
        return DBUtil.query(database, query.query, false, null);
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

    /**
     * Makes the links of a text view's text (URL spans whose URL is a link key) call the screen
     * back with their key, for the keys the config list enables; the others lose their link.
     */
    public static void setupLinks(TextView view, boolean underline, ListConfigKey enabledKeys, ContentFragmentCallbacks callbacks) {
        SpannableString text = new SpannableString(view.getText());
        List keys = (List) enabledKeys.getValue();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String key = span.getURL();
            text.removeSpan(span);
            if (keys.contains(key)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        callbacks.onLinkClick(widget, key);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        super.updateDrawState(paint);
                        paint.setUnderlineText(underline);
                    }
                }, start, end, 0);
            }
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
