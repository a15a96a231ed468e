package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * The finished outcome of a step, with its code; transform runs the next step on the executor
 * and gives its outcome.
 */
public final class StepResult {
    public final Object code;

    public StepResult(Object code) {
        this.code = code;
    }

    public Object getCode() {
        return code;
    }

    /**
     * Waits for the next step where the executor runs it on another thread.
     */
    public StepResult transform(Executor executor, ResultInterceptor next) {
        FutureTask<Object> step = new FutureTask<>(() -> next.intercept(this));
        executor.execute(step);
        Object outcome;
        try {
            outcome = step.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
        return outcome instanceof StepResult ? (StepResult) outcome : new StepResult(outcome);
    }
}
