package unnamed;

/**
 * The player's state at one moment, as its listeners are told of it.
 */
public final class PlaybackSnapshot {
    public PlaybackData data;
}
