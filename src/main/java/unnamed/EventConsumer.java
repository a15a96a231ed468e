/*
 * An EventSink that receives events one at a time through accept.
 */
package unnamed;

public interface EventConsumer extends EventSink {

	void accept (Event event);

}
