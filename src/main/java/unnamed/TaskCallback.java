package unnamed;

/**
 * Hears that a task that ExecutorTask handed on has run, with its dispatch mode.
 */
public interface TaskCallback {
    void onTaskDone(int mode);
}
