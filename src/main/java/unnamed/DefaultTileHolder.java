package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The holder of a plain tile (the types past the callers and promotions): it shows the type's
 * title, holds the tile's placeholder and hands a click on it to the callback, with no item.
 */
public final class DefaultTileHolder extends TileViewHolder {
    public DefaultTileHolder(FrameLayout layout, TileType type, TileCallback callback) {
        super(layout, type, callback);
        if (type.titleRes != 0) {
            ((TextView) layout.getChildAt(0)).setText(type.titleRes);
        }
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onTileClicked(this.type, this, null);
        }
    }
}
