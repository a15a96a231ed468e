package unnamed;

/**
 * Takes the clicks on the tiles that a screen binds (TileViewHolder.bindTileGroup); holder is the
 * clicked tile's TileViewHolder.
 */
public interface TileCallback {
    void onTileClicked(TileType type, Object holder, CallerParcelable item);
}
