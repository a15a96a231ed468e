package unnamed;

/** What a tile shows; TileSourceHolder is the content backed by one TileSource. */
public abstract class TileContent {
}
