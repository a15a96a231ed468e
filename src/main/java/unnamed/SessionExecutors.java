package unnamed;

/**
 * The executors of a session (HttpSession): a runs its requests one after another.
 */
public final class SessionExecutors {
    public final SerialExecutor a = new SerialExecutor();
}
