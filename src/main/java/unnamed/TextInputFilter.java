package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * {@link InputFilter} that runs inserted text through the {@link TextProcessor} once it has
 * loaded, and otherwise registers a callback with it.
 */
public final class TextInputFilter implements InputFilter {

    public final TextView textView;

    public FilterInitCallback watcher;

    public TextInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {

        // In the layout editor, text passes through unchanged.
        if (textView.isInEditMode())
            return source;

        final TextProcessor componentModel = TextProcessor.getInstance();
        int type = componentModel.getLoadState();

        // Load state 1 means the text gets processed now; states 0 and 3 mean the filter waits for
        // a callback; any other state leaves the text unchanged.
        switch (type) {
            case 1: {
                // The view's own text being set into an empty field is passed through unchanged.
                boolean strCheck;
                // The check is false only when the field's own current text is being set into an
                // empty field.
                strCheck = dend != 0
                        || dstart != 0
                        || dest.length() != 0
                        || source != textView.getText();

                if (!strCheck || source == null)
                    return source;

                // Only the inserted range is processed, so the result indexes from 0.
                if (start != 0 || end != source.length())
                    source = source.subSequence(start, end);

                return TextProcessor.getInstance().process(0, source.length(), source);
            }

            case 0:
            case 3: {
                // Register for a callback so the text can be processed once loading finishes.
                TextProcessor model = TextProcessor.getInstance();
                // The callback is created once and then reused every time it is registered.
                if (watcher == null)
                    watcher = new FilterInitCallback(textView, this);
                model.registerInitCallback(watcher);
                return source;
            }

            default:
                return source;

        }

    }

}
