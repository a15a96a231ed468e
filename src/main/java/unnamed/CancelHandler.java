package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A handler that a cancellable continuation runs with the cancel cause (its invokeOnCancellation
 * argument).
 */
public abstract class CancelHandler implements Function1 {
    public abstract void onCancel(Throwable cause);
}
