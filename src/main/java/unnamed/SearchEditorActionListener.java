package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search action in a search box: the box's text is searched.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextView searchBox;
    public final BaseNavActivity activity;

    public SearchEditorActionListener(TextView searchBox, BaseNavActivity activity) {
        this.searchBox = searchBox;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return this.activity.onQueryTextSubmit(this.searchBox.getText().toString());
    }
}
