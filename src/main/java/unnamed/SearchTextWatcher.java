/*
 * Forwards the box's whole text after every edit to the activity's onQueryTextChange; the before
 * and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes the text typed into a screen's own search box to the screen's search suggestions
 * (BaseNavActivity.onQueryTextChange).
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BaseNavActivity activity;
    public final int kind;

    public SearchTextWatcher(BaseNavActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public SearchTextWatcher(BaseNavActivity activity) {
        this(activity, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // afterTextChanged gets the full current text, not just the changed span, so each call
        // passes the complete query.
        this.activity.onQueryTextChange(text.toString());
    }
}
