package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * What a home tile does when clicked: the screen its tag names, if any.
 */
public interface TileAction {
    void trackClick(Analytics analytics);

    /** The screen to open, or null when the tile's landing page decides. */
    Intent createIntent(Activity activity);
}
