package unnamed;

import java.util.List;

/**
 * A titled row of home tiles.
 */
public final class TileGroup {
    public final String title;
    public final List<Tile> tiles;

    public TileGroup(String title, List<Tile> tiles) {
        this.title = title;
        this.tiles = tiles;
    }
}
