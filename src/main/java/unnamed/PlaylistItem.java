package unnamed;

/**
 * A playlist's preview track: the address it streams from.
 */
public final class PlaylistItem {
    public String url;
}
