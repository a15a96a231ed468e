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
	void onFrame(FrameData frame);

	/**
	 * Receiver for an event
	 * @param event The event object.
	 */
	void onEvent(StatusEvent event);

}
