/*
 * Completion listener that, whatever the task result, passes the stored intent to its host's
 * handle method.
 */
package unnamed;

import android.content.Intent;

public final class LaunchIntentAction implements CompletionListener {
    public final Intent intent;
    public final IntentHandler host;

    public LaunchIntentAction(IntentHandler host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void onEvent(TaskResult result) {
        this.host.handle(this.intent);
    }
}
