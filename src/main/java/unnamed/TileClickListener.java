package unnamed;

/**
 * Receives the click on a home tile.
 */
public interface TileClickListener {
    void onTileClick(LandingPage page, TileAction action);
}
