/*
 * Runnable that calls one of two static TaskDispatcher actions, chosen by its type code.
 */
package unnamed;

public final class StateRunnable implements Runnable {
    public final TaskDispatcher target;
    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int type;

    public StateRunnable(final TaskDispatcher target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final TaskDispatcher target = this.target;
        // Types 1 and 2 flush. Types 0 and 3 and every other value dispatch, so an unknown type
        // falls through to dispatch.
        switch (type) {
            case 0:
                TaskDispatcher.dispatch(target);
                break;
            case 1:
                TaskDispatcher.flush(target);
                break;
            case 2:
                TaskDispatcher.flush(target);
                break;
            case 3:
                TaskDispatcher.dispatch(target);
                break;
            default:
                TaskDispatcher.dispatch(target);
                break;
        }
    }
}
