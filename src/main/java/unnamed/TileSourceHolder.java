/*
 * Tile content that wraps a single TileSource, set at construction.
 */
package unnamed;

public final class TileSourceHolder extends TileContent {

	public final TileSource source;

	public TileSourceHolder (TileSource source) {
		this.source = source;
	}

}
