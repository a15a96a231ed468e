package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

/**
 * A search suggestion picked from a search box's list: its term fills the box and is searched.
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseNavActivity activity;
    public final AutoCompleteTextView searchBox;
    public final int kind;

    public SearchItemClickListener(BaseNavActivity activity, AutoCompleteTextView searchBox, int kind) {
        this.activity = activity;
        this.searchBox = searchBox;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor suggestion = (Cursor) parent.getItemAtPosition(position);
        String term = suggestion.getString(suggestion.getColumnIndexOrThrow("searchTerm"));
        this.searchBox.setText(term);
        this.activity.onQueryTextSubmit(term);
    }
}
