package unnamed;

/**
 * Hears that a task has finished, with what the task hands on.
 */
public interface CompletionListener {
    void onEvent(TaskResult result);
}
