package unnamed;

/**
 * What a failed load does next: type 0 retry, 1 retry with the error count reset, 2 stop, 3 stop
 * and keep the error as the loader's fatal error; retryDelayMs is the retry's delay
 * (Long.MIN_VALUE + 1 for the default).
 */
public final class LoadErrorAction {
    public final int type;
    public final long retryDelayMs;
    public final int flags;

    public LoadErrorAction(int type, long retryDelayMs, int flags) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
        this.flags = flags;
    }
}
