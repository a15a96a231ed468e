package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Turns the links of a styled text (a string resource with a href="COMMAND" links) into clickable
 * spans that tell a LinkClickListener the command.
 */
public final class LinkBuilder {

    private LinkBuilder() {
    }

    /**
     * The string resource with each link clickable.
     */
    public static SpannableString build(Context context, int resId, LinkClickListener listener) {
        return linkify(context.getText(resId), null, listener);
    }

    /**
     * The text of formatId with the link title (titleId) for its %1$s, the title clickable with the
     * command that urlId holds. pageKey names the page behind the link, which the listener opens.
     */
    public static SpannableString buildLinkText(Context context, String pageKey, int formatId, int urlId, int titleId, LinkClickListener listener) {
        String title = context.getString(titleId);
        String command = context.getString(urlId);
        SpannableString result = new SpannableString(context.getString(formatId, title));
        int start = result.toString().indexOf(title);
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onLinkClicked(widget, command);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Makes the links of the view's text clickable, those whose command is in enabledItems; the
     * others become plain text. register is the screen's mode, in which all texts keep the same
     * links.
     */
    public static void applyLinks(TextView view, boolean register, ListConfigKey enabledItems, LinkClickListener listener) {
        view.setText(linkify(view.getText(), (List) enabledItems.getValue(), listener));
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    private static SpannableString linkify(CharSequence text, List enabled, LinkClickListener listener) {
        SpannableString result = new SpannableString(text);
        for (URLSpan link : result.getSpans(0, result.length(), URLSpan.class)) {
            String command = link.getURL();
            int start = result.getSpanStart(link);
            int end = result.getSpanEnd(link);
            result.removeSpan(link);
            if (enabled == null || enabled.contains(command)) {
                result.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onLinkClicked(widget, command);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
