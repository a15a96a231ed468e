/*
 * A click reads the chosen row's searchTerm column from the activity's suggestions cursor and
 * submits it. A selection made by moving through the list leaves the query untouched.
 */
package unnamed;

import android.database.Cursor;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

/**
 * Submits the clicked search suggestion as the query.
 */
public final class SuggestionClickListener implements SearchView.OnSuggestionListener {
    public final BaseNavActivity activity;
    public final SearchView searchView;
    public final AutoCompleteTextView textView;

    public SuggestionClickListener(BaseNavActivity activity, SearchView searchView, AutoCompleteTextView textView) {
        this.activity = activity;
        this.searchView = searchView;
        this.textView = textView;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves a selection to the search view's default handling.
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        Cursor cursor = activity.suggestionsAdapter.getCursor();
        // With no cursor, or a position that the cursor cannot reach, false hands the click back
        // to the search view.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return false;
        }
        // The drop-down is dismissed before the query is set. Passing true to setQuery submits the
        // query as well as filling it in.
        textView.dismissDropDown();
        searchView.setQuery(cursor.getString(cursor.getColumnIndexOrThrow("searchTerm")), true);
        return true;
    }
}
