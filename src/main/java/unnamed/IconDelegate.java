package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * What a text field's end icon does: the focus listener it puts on the field, and its step when a
 * field is attached (none by default).
 */
public class IconDelegate {
    public View.OnFocusChangeListener getFocusListener() {
        return null;
    }

    public void onEditTextAttached(EditText editText) {
    }
}
