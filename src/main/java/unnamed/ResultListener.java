package unnamed;

/**
 * Receives frames and events.
 */
public interface ResultListener
{
	/**
	 * Receiver for a delivered frame.
	 *
	 * @param frame The newly delivered frame.
	 */
	default void onFrame(FrameData frame) {}

	/**
	 * Receiver for an event
	 * @param event The event object.
	 */
	default void onEvent(StatusEvent event) {}

	/**
	 * Receiver for the result of a request or dialog (a Boolean, a ResultEvent...).
	 */
	void onResult(Object result);

}
