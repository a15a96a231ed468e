package unnamed;

/**
 * The base of callbacks such as TimedCallback.
 */
public interface CallbackBase {
}
