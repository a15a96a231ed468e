package unnamed;

/**
 * A call on an API; a connection prepares it before it queues or runs it.
 */
public abstract class ApiCall {
    public boolean prepared;

    public void prepare() {
        prepared = true;
    }
}
