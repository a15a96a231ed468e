package unnamed;

/**
 * A result that one thread waits for and another sets once: the install log's worker waits in get
 * for the outcome of its request; the first outcome set wins.
 */
public final class ResultLatch {
    public boolean done;
    public Object value;

    public synchronized Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        while (!this.done) {
            wait();
        }
        return this.value;
    }
}
