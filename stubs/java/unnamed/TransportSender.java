package unnamed;

/**
 * Stand-in for Crashlytics' report queue (firebase-crashlytics is not served here): the transport
 * its reports go out on, which RunnableWrapper's kind 2 flushes.
 */
public final class TransportSender {

    public final EventTransport transport;

    public TransportSender(EventTransport transport) {
        this.transport = transport;
    }
}
