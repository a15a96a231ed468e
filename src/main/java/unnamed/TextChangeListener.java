/*
 * Text watcher that forwards each change of the field's text, trimmed, to the activity's query
 * handler. The before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeListener implements TextWatcher {

    public final BaseNavActivity target;

    public TextChangeListener(final BaseNavActivity target) {
        this.target = target;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start,
            final int before, final int count) {
        // Runs on each edit, so the handler also sees partial input. Example: "  rock " arrives as
        // "rock".
        final String keywords = charSequence.toString();
        this.target.onQueryTextChange(keywords.trim());
    }
}
