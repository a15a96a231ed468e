package unnamed;

import android.content.Intent;

/**
 * Handles the intents that are handed to it.
 */
public interface IntentHandler {
    void handle(Intent intent);
}
