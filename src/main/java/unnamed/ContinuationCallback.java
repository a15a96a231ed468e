/*
 * Contract for cancelling, resuming, completing and yielding values from a coroutine continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContinuationCallback {
    boolean cancel(Throwable cause);

    boolean isActive();

    Object resumeWith(Object success, Continuation continuation);

    void complete(CompletionState resultState);

    Object yieldValue(Object value);
}
