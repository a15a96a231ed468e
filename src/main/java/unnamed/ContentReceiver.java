package unnamed;

import android.view.View;

/**
 * Takes content put into a view and returns what it leaves (null when it took all of it).
 */
public interface ContentReceiver extends ContentListener {
    ContentPayload onReceive(View view, ContentPayload payload);
}
