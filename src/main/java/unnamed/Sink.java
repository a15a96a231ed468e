/*
 * An interface whose only member is the shared DefaultSink used as the default.
 */
package unnamed;

public interface Sink {
    DefaultSink DEFAULT = new DefaultSink();
}
