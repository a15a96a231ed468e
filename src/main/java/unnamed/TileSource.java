package unnamed;

/** The source of a tile's content, held by a TileSourceHolder. */
public interface TileSource {
}
