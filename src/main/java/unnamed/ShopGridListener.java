package unnamed;

import android.view.View;

/**
 * Receives the click on a tone of the shop grid.
 */
public interface ShopGridListener {
    void onItemClick(View view, Object item);
}
