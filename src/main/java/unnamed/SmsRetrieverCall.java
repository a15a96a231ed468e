package unnamed;

/**
 * The remote call of an SMS retriever task that BehaviorTaskHolder.executeSmsRequest runs: c picks
 * the call (2: the one-way send of the request v; any other: the retriever start, answered through
 * a callback).
 */
public final class SmsRetrieverCall {
    public final int c;
    public final Object v;

    public SmsRetrieverCall(int c, Object v) {
        this.c = c;
        this.v = v;
    }
}
