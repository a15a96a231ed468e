package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;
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
     * Puts the entry source of the next screen into its intent ("source", "sourceInfo"); without a
     * source, with inherit set, the source of the current screen's intent is passed on.
     */
    public static Intent prepareIntent(Intent intent, boolean inherit, Context context, EntrySource source, String info) {
        if (source == null && inherit && context instanceof Activity) {
            Intent current = ((Activity) context).getIntent();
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
