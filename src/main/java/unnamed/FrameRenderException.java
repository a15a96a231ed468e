package unnamed;

/**
 * Rendering a video frame failed.
 */
public final class FrameRenderException extends Exception {
    public FrameRenderException(String message, Throwable cause) {
        super(message, cause);
    }
}
