package unnamed;

/**
 * A frame sink failed, with the format of the stream it was rendering.
 */
public final class SinkException extends Exception {
    public final MediaTrackFormat format;

    public SinkException(Throwable cause, MediaTrackFormat format) {
        super(cause);
        this.format = format;
    }
}
