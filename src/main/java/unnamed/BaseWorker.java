/*
 * Abstract task base that passes null and zero to AbstractTask and defines STATE_IDLE as 0.
 */
package unnamed;

public abstract class BaseWorker extends AbstractTask implements TaskHandle {
    public static final int STATE_IDLE;

    static {
        STATE_IDLE = 0;
    }

    protected BaseWorker() {
        super(null, 0);
    }
}
