package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The SMS retriever's result callback: the stub completes completionSource with the call's status.
 */
public final class SmsRetrieverCallback extends SmsRetrieverResultStub {
    public final TaskCompletionSource completionSource;

    public SmsRetrieverCallback(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }
}
