package unnamed;

import android.view.View;

/**
 * Hears a click on a view of a list row (or of a flip tile) together with the row's item.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item);
}
