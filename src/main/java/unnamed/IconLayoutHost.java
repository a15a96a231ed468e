package unnamed;

import android.widget.EditText;

/**
 * The end-icon part of a text input layout: the field it watches, its text watcher and the
 * delegate of the icon shown.
 */
public class IconLayoutHost {
    public EditText editText;
    public final IconTextWatcher textWatcher = new IconTextWatcher();
    public IconDelegate delegate = new IconDelegate();

    public final IconDelegate getDelegate() {
        return delegate;
    }

    /**
     * Makes the delegate the current one and puts its focus listener, where it has one, on the
     * field.
     */
    public final void applyDelegate(IconDelegate delegate) {
        this.delegate = delegate;
        if (editText != null && delegate.getFocusListener() != null) {
            editText.setOnFocusChangeListener(delegate.getFocusListener());
        }
    }
}
