package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that task listeners run on unless another is given: the main thread.
 */
public final class TaskExecutors {
    public static final Executor DEFAULT = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;

    private TaskExecutors() {
    }
}
