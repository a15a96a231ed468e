package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Resumes a coroutine with a received message.
 */
public interface ReceiveContinuation extends Continuation<Object> {
}
