package unnamed;

import android.os.Bundle;

/**
 * Follows a screen's life for analytics: started while it is resumed, tracked once it has been
 * shown, which survives a re-creation through the saved state.
 */
public final class LifecycleHelper {
    public final Object owner;
    public boolean started;
    public boolean tracked;
    public boolean pending;
    public boolean ready;

    public LifecycleHelper(Object owner) {
        this.owner = owner;
    }

    public void restore(Bundle bundle) {
        if (bundle != null) {
            tracked = bundle.getBoolean("lifecycle.tracked");
        }
    }

    public void resume() {
        started = true;
        tracked = true;
    }

    public void pause() {
        started = false;
    }

    public void save(Bundle bundle) {
        bundle.putBoolean("lifecycle.tracked", tracked);
    }
}
