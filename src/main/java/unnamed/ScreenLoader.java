package unnamed;

import java.util.concurrent.Callable;

/**
 * Loads a screen's data off the main thread, chosen by kind: 3 builds the tone screen's request
 * parameters.
 */
public final class ScreenLoader implements Callable<Object> {
    public final ScreenFragment screen;
    public final int kind;

    public ScreenLoader(ScreenFragment screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return this.screen.getParameters();
    }
}
