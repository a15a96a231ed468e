package unnamed;

/**
 * A task as its scheduler holds it (BaseWorker is one).
 */
public interface TaskHandle {
}
