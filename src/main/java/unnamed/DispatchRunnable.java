/*
 * Runs one of three actions on a HostComponent, chosen by the kind fixed at construction: 0 calls
 * update, 1 passes the target to its manager, and any other value sets its triggered flag.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final HostComponent target;

    public DispatchRunnable(HostComponent target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HostComponent target = this.target;
        switch (kind) {
            case 0:
                target.update();
                break;

            case 1:
                // stopped is read when the task runs, not when it was created, so a target stopped
                // in between is skipped.
                if (!target.stopped) {
                    TargetManager manager = target.manager;
                    manager.handle(target);
                }
                break;

            default:
                target.triggered = true;
                break;
        }
    }
}
