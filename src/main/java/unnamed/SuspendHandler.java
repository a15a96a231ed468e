/*
 * Single-method callback that handles an event within a coroutine Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

@FunctionalInterface
public interface SuspendHandler {
    Object handle(final Object event, final Continuation context);
}
