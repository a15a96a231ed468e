package unnamed;

/**
 * Base of a task that keeps its owner and its state; a BaseWorker starts idle, without one.
 */
public abstract class AbstractTask {
    public Object owner;
    public int state;

    protected AbstractTask(Object owner, int state) {
        this.owner = owner;
        this.state = state;
    }
}
