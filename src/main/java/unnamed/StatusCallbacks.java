package unnamed;

/**
 * Sign-in callbacks that set the status a call answers with on its pending result: type 0 takes
 * the answer to code 102, type 1 the answer to code 103.
 */
public final class StatusCallbacks extends SignInCallbacksStub {
    public final int type;
    public final PendingStatusResult result;

    public StatusCallbacks(PendingStatusResult result, int type) {
        this.result = result;
        this.type = type;
    }
}
