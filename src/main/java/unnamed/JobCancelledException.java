package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * The cancellation of a job that was cancelled without a cause.
 */
public final class JobCancelledException extends CancellationException {
    public final Job job;

    public JobCancelledException(String message, Throwable cause, Job job) {
        super(message);
        initCause(cause);
        this.job = job;
    }
}
