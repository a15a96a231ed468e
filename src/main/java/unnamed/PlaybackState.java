/*
 * Three playback states: preparing, playing and idle.
 */
package unnamed;

public enum PlaybackState {
    PREPARING,

    PLAYING,

    IDLE
}
