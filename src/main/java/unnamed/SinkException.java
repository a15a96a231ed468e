package unnamed;

/**
 * A frame sink failed, with the format of the stream it was rendering.
 */
public final class SinkException extends Exception {
    public final TrackGroup2 format;

    public SinkException(Throwable cause, TrackGroup2 format) {
        super(cause);
        this.format = format;
    }
}
