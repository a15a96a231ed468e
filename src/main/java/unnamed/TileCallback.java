package unnamed;

/**
 * Hears a click on a home or direct-assign tile: its type, its holder and the item it shows (a
 * caller for a caller tile).
 */
public interface TileCallback {
    void onTileClicked(TileType type, TileViewHolder holder, Object item);
}
