package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher that does nothing unless a subclass overrides the steps it needs.
 */
public class IconTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
