package unnamed;

/**
 * Hears a click on a home tile: the tile's type, its holder and the item it shows.
 */
public interface TileCallback {
    void onTileClicked(TileType type, TileViewHolder holder, Object item);
}
