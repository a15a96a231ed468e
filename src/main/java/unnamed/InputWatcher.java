/*
 * Watches a dialog's text fields, and after every edit asks the dialog to work out again whether
 * its positive button is enabled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets a dialog enable its positive button as its text inputs change.
 */
public final class InputWatcher implements TextWatcher {
    public final BaseDialogFragment dialog;

    public InputWatcher(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text has already changed here, so the dialog sees the new input.
        dialog.updatePositiveButton();
    }
}
