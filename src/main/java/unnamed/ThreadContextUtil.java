package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * The thread context elements of a coroutine context.
 */
public final class ThreadContextUtil {
    private ThreadContextUtil() {
    }

    public static Object contextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }
}
