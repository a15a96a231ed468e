package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One background load of a TaskLoader: CallableTask runs loadInBackground on the executor, and
 * the result goes to the main thread (DispatchHandler), which delivers it or drops it as
 * cancelled. Status 1 pending, 2 running, 3 finished.
 */
public final class LoaderTask {
    public static final DispatchHandler handler = new DispatchHandler();

    public final TaskLoader loader;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public final FutureTask<Object> future = new FutureTask<>(new CallableTask(this));
    public volatile int status = 1;

    public LoaderTask(TaskLoader loader) {
        this.loader = loader;
    }

    public void execute(Executor executor) {
        status = 2;
        executor.execute(future);
    }

    public boolean cancel() {
        cancelled.set(true);
        return future.cancel(false);
    }

    public void postResult(Object result) {
        handler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
    }
}
