package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the steps that follow a result at once, on the thread that hands them on.
 */
public final class ResultMapper implements Executor {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable step) {
        step.run();
    }
}
