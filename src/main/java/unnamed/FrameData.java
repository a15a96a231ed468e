package unnamed;

/**
 * A frame delivered to a ResultListener.
 */
public class FrameData {
}
