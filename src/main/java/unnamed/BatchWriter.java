package unnamed;

/**
 * A writer that holds its writes until flushed (TaskRunnable kind 2 flushes it, unforced).
 */
public interface BatchWriter {
    void flush(boolean force);
}
