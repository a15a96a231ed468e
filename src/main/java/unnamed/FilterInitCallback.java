package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * When emoji processing has loaded, runs the text of a view that still holds the filter through
 * it. The view and the filter are held weakly.
 */
public final class FilterInitCallback extends EmojiCompat.InitCallback {
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;

    public FilterInitCallback(TextView textView, InputFilter filter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public void onInitialized() {
        TextView textView = viewRef.get();
        InputFilter filter = filterRef.get();
        if (textView == null || filter == null || !textView.isAttachedToWindow()) {
            return;
        }
        for (InputFilter held : textView.getFilters()) {
            if (held == filter) {
                CharSequence text = textView.getText();
                CharSequence processed = TextProcessor.getInstance().process(0, text.length(), text);
                if (processed != text) {
                    textView.setText(processed);
                }
                return;
            }
        }
    }
}
