package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

/**
 * The base of the shared MainLooperHelper instance. report tells the job of a context that its
 * work was rejected, by cancelling it with the cause.
 */
public class ErrorReporter {

    public static void report(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }
}
