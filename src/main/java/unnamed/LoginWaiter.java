package unnamed;

import java.util.concurrent.Semaphore;

/**
 * Lets AuthRequest.getHeaders, on a network thread, wait for a FeatureFlags sign-in: the
 * semaphore is released when the sign-in ends, and a failure's code, error and message are kept.
 */
public final class LoginWaiter implements ResultCallback {
    public final FeatureFlags client;
    public final Semaphore semaphore = new Semaphore(0);
    public volatile int code;
    public volatile Exception error;
    public volatile String message;

    public LoginWaiter(FeatureFlags client) {
        this.client = client;
    }

    @Override
    public void onSuccess() {
        this.semaphore.release();
    }

    @Override
    public void onFailure(int code, Exception error, String message) {
        this.code = code;
        this.error = error;
        this.message = message;
        this.semaphore.release();
    }
}
