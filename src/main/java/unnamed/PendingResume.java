package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A coroutine suspended in a delay: its context, and the continuation that the delay's end
 * resumes.
 */
public final class PendingResume {
    public final CoroutineContext context;
    public final CancellableContinuation<Unit> continuation;

    public PendingResume(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    /**
     * Runs handler if the coroutine is cancelled before it resumes.
     */
    public void invokeOnCancel(Function1 handler) {
        continuation.invokeOnCancellation(handler);
    }
}
