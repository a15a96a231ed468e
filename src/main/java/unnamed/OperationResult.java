package unnamed;

/**
 * The result that a CompletionCallback is completed with.
 */
public interface OperationResult {
}
