/*
 * Callback that receives an OperationResult when an operation completes.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(OperationResult result);
}
