package unnamed;

/**
 * The default sink of a config (Sink.DEFAULT), shared as INSTANCE; it takes nothing in itself.
 */
public final class DefaultSink implements Sink {
    public static final DefaultSink INSTANCE = new DefaultSink();
}
