package unnamed;

import java.util.concurrent.Executor;

/**
 * The finished outcome of a step, with its code; transform runs the next step on the executor
 * and gives its outcome.
 */
public final class Result2 {
    public final Object code;

    public Result2(Object code) {
        this.code = code;
    }

    public Object getCode() {
        return code;
    }

    public Result2 transform(Executor executor, ResultInterceptor next) {
        Object[] outcome = new Object[1];
        executor.execute(() -> outcome[0] = next.intercept(this));
        return outcome[0] instanceof Result2 ? (Result2) outcome[0] : new Result2(outcome[0]);
    }
}
