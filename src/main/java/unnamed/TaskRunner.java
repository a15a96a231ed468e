package unnamed;

/**
 * A task that can be started and stopped (StartOrStopTask does one or the other later).
 */
public interface TaskRunner {
    void start();

    void stop();
}
