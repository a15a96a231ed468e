package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Where a dispatcher's rejected tasks run instead: the shared pool for blocking work.
 */
public final class FallbackDispatchers {
    public static final CoroutineDispatcher shared = Dispatchers.getIO();

    private FallbackDispatchers() {
    }
}
