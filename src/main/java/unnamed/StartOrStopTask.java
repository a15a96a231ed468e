package unnamed;

/**
 * Starts the task when kind is 0 and stops it for any other kind. Before either call it
 * dereferences owner, so a null owner throws NullPointerException before the task is touched.
 */
public final class StartOrStopTask implements Runnable {
    public final int kind;
    public final ProxyVideoSink owner;
    public final TaskRunner task;

    public StartOrStopTask(ProxyVideoSink owner, TaskRunner task, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TaskRunner handler = this.task;
        ProxyVideoSink owner = this.owner;
        switch(kind) {
            case 0:
                owner.getClass();
                handler.start();
                break;
            default:
                owner.getClass();
                handler.stop();
        }
    }
}
