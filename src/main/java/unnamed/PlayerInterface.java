package unnamed;

/**
 * A media player (BasePlayer gives its navigation between windows on top of seekTo).
 */
public interface PlayerInterface {
}
