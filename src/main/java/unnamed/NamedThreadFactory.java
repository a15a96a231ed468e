/*
 * Creates a plain, unstarted thread for each runnable, every one with the same name, so threads
 * from one factory cannot be told apart by name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads with the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
