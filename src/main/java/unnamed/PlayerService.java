package unnamed;

/**
 * A player's state, as StateChangeRunnable applies it later: set to PLAYING, or refreshed.
 */
public class PlayerService {
    public PlaybackState state = PlaybackState.IDLE;

    public void setState(PlaybackState state) {
        this.state = state;
    }

    /**
     * Applies the current state again, as after a change.
     */
    public static void refreshState(PlayerService service) {
        service.setState(service.state);
    }
}
