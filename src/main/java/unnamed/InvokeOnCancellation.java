/*
 * Cancellation handler that wraps one of three kinds of handle, chosen by kind: 0 is a Future, 1
 * is a DisposableHandle, and any other value is a Function1. Both invoke and onCancel run the same
 * per-kind action with the cancellation cause. toString names the kind for debugging.
 */
package unnamed;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.DisposableHandle;

public final class InvokeOnCancellation extends CancelHandler {
    public final int kind;
    public final Object handle;

    @Override
    public final Object invoke(final Object cause) {
        switch (this.kind) {
			case 0: this.onCancel((Throwable) cause); return Unit.INSTANCE;
			case 1: this.onCancel((Throwable) cause); return Unit.INSTANCE;
			default: this.onCancel((Throwable) cause); return Unit.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
			case 0: return "CancelFutureOnCancel[" + this.handle + "]";
			case 1: return "DisposeOnCancel[" + this.handle + "]";
			// Shows the function's simple class name and this handler's hex address rather than
			// the function itself.
			default: final StringBuilder append = new StringBuilder().append("InvokeOnCancel[");
																	 final String simpleName = this.handle.getClass().getSimpleName();
																	 return append.append(simpleName).append('@').append(DebugStringsKt.getHexAddress(this)).append(']').toString();
        }
    }

    @Override
    public final void onCancel(final Throwable t) {
        switch (this.kind) {
			// A Future is cancelled only when there is a cause, and false means a task that is
			// already running is not interrupted.
			case 0: if (t != null) {
					((Future) this.handle).cancel(false);
				}
				break;
			case 1: ((DisposableHandle) this.handle).dispose();
				break;
			// Any other kind passes the cause, which may be null, straight to the function.
			default: ((Function1) this.handle).invoke(t);
        }
    }

    public InvokeOnCancellation(final int kind, final Object handle) {
        super();
        this.kind = kind;
        this.handle = handle;
    }
}
