/*
 * Marker subtype of EventTarget that adds no members of its own.
 */
package unnamed;

public interface EventSink
    extends EventTarget
{
}
