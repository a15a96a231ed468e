package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the host's text watcher and focus listener attached to whichever EditText the
 * TextInputLayout currently holds, then tells the host's delegate about the new field.
 */
public final class TextInputHelper {

    public final IconLayoutHost host;

    public TextInputHelper(IconLayoutHost helper) {
        this.host = helper;
    }

    public final void setEditText(TextInputLayout textInputLayout) {
        IconLayoutHost iconLayout = this.host;
        // Returns early for the same EditText, so the watcher is never added twice.
        if (iconLayout.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = iconLayout.editText;
        IconTextWatcher watcher = iconLayout.textWatcher;
        if (textView != null) {
            textView.removeTextChangedListener(watcher);
            // The focus listener is removed only if it is the delegate's own, so a listener set by
            // other code stays.
            if (iconLayout.editText.getOnFocusChangeListener() == iconLayout.getDelegate().getFocusListener()) {
                iconLayout.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        iconLayout.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
        // The delegate is notified even when the new EditText is null, after the watcher has
        // moved.
        iconLayout.getDelegate().onEditTextAttached(iconLayout.editText);
        iconLayout.applyDelegate(iconLayout.getDelegate());
    }
}
