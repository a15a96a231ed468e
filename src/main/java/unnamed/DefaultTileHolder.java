package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The holder of a plain tile (the types past the callers and promotions): it holds the tile's
 * placeholder and hands a click on it to the callback, with no item.
 */
public final class DefaultTileHolder extends TileViewHolder {
    public DefaultTileHolder(FrameLayout layout, TileType type, TileCallback callback) {
        super(layout, type, callback);
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onTileClicked(this.type, this, null);
        }
    }
}
