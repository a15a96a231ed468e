package unnamed;

/**
 * What cancelling runs: the action when there is one, else the canceller and then the fallback.
 */
public final class CancelTokens {
    public Object action;
    public Object canceller;
    public Object fallback;
}
