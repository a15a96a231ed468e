package unnamed;

import androidx.work.Logger;

import java.util.concurrent.Executor;

/**
 * Runs a work item once its constraints are met; when its time limit passes, the work is stopped
 * on the serial executor (CommandHandlerTask).
 */
public final class CommandHandler implements TimeLimitListener {
    public static final String TAG = Logger.tagWithPrefix("DelayMetCommandHandler");

    public final Executor serialExecutor;
    public final WorkSpecId workSpecId;
    public boolean stopped;

    public CommandHandler(Executor serialExecutor, WorkSpecId workSpecId) {
        this.serialExecutor = serialExecutor;
        this.workSpecId = workSpecId;
    }

    public void stopWork() {
        if (!stopped) {
            stopped = true;
            Logger.get().debug(TAG, "Stopping work for " + workSpecId);
        }
    }
}
