package unnamed;

/**
 * The state a ContinuationCallback completes with.
 */
public class CompletionState {
}
