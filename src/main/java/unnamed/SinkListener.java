package unnamed;

/**
 * Hears about a frame sink's output; NO_OP hears nothing.
 */
public interface SinkListener {
    SinkListener NO_OP = new SinkListener() {
    };
}
