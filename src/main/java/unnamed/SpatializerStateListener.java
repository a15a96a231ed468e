/*
 * Both platform callbacks, for enabled and for available, end in the same host call; neither
 * passes its boolean argument on, so the host hears only that the spatializer's state changed, not
 * what changed.
 */
package unnamed;

import android.media.Spatializer;

/**
 * Hands each change of the platform spatializer to the track selection.
 */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final SelectionHost host;

    public SpatializerStateListener(SelectionHost host) {
        this.host = host;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.host.onSpatializerStateChanged();
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.host.onSpatializerStateChanged();
    }
}
