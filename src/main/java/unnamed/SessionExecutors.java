package unnamed;

/**
 * The executors of a session (u10): a runs its requests one after another.
 */
public final class SessionExecutors {
    public final SerialExecutor a = new SerialExecutor();
}
