package unnamed;

import java.util.concurrent.Executor;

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

    public StepResult transform(Executor executor, ResultInterceptor next) {
        Object[] outcome = new Object[1];
        executor.execute(() -> outcome[0] = next.intercept(this));
        return outcome[0] instanceof StepResult ? (StepResult) outcome[0] : new StepResult(outcome[0]);
    }
}
