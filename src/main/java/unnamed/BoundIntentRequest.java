package unnamed;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

/**
 * An intent handed to a bound messaging service, completed when the service has processed it or
 * has taken too long (TaskRunnable kind 4).
 */
public final class BoundIntentRequest {
    public final Intent intent;
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public BoundIntentRequest(Intent intent) {
        this.intent = intent;
    }
}
