package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A search box's typing, handed to the screen's search as each change of the query.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final BaseNavActivity activity;

    public SearchTextWatcher(BaseNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.activity.onQueryTextChange(text.toString());
    }
}
