package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Resumes a delayed coroutine when its delay ends (kind 22): on the dispatcher's thread without
 * dispatching again, or through its own dispatcher when none is given.
 */
public final class ResumeRunnable implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final PendingResume pending;
    public final int kind;

    public ResumeRunnable(CoroutineDispatcher dispatcher, PendingResume pending, int kind) {
        this.dispatcher = dispatcher;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dispatcher != null) {
            pending.continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
        } else {
            pending.continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
