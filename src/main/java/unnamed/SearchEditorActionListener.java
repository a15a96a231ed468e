package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search action in a screen's own search box searches its text
 * (BaseNavActivity.onQueryTextSubmit).
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseNavActivity activity;
    public final TextView searchBox;

    public SearchEditorActionListener(BaseNavActivity activity, TextView searchBox) {
        this.activity = activity;
        this.searchBox = searchBox;
    }

    public SearchEditorActionListener(TextView searchBox, BaseNavActivity activity) {
        this(activity, searchBox);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the IME "search" action
        if (actionId == 3) {
            return this.activity.onQueryTextSubmit(this.searchBox.getText().toString());
        }
        return false;
    }
}
