package unnamed;

import com.altarel.mobile.android.rbtplus.ui.widget.FlipItem;

import java.util.ArrayList;

/**
 * The tiles of one grid: a tile turned to its back turns the others to their front. With the
 * initial cascade, tiles first show their back and turn to their image as it arrives.
 */
public final class FlipItemAnimationCoordinator implements FlipAnimationDelegate {
    public final ArrayList<FlipItem> items = new ArrayList<>();

    /** A tile's image has arrived: a tile still waiting for the cascade turns to its image. */
    public void onItemFlipped(FlipItem item) {
        if (item.waitingForInitialCascadeAnimation) {
            item.setWaitingForInitialCascadeAnimation(false);
            item.flipBack(500);
        }
    }

    /** A tile's image failed: a tile still waiting for the cascade waits no longer. */
    public void cancelAnimation(FlipItem item) {
        item.setWaitingForInitialCascadeAnimation(false);
    }

    public void onFlipAnimationEnd() {
    }
}
