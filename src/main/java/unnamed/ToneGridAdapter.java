/*
 * Builds a shop's grid from a list of tones: setItems replaces the held items, empties the
 * container and the animation coordinator, then inflates one FlipItem per tone. Each tile gets the
 * shared view delegate, click listener, flip setting and coordinator, so the coordinator's list
 * holds the tiles in grid order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.mobile.android.rbtplus.ui.widget.FlipItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a shop's grid with one flip tile per tone. With flipping, a tap turns a tile; after the
 * first load (flipAfterLoad) the tiles start on their back and turn to their image as it arrives.
 */
public final class ToneGridAdapter {
    public final ViewGroup container;
    public final boolean flipAfterLoad;
    public final boolean flippingEnabled;
    public final FlipItemViewDelegate viewDelegate;
    public final ItemClickListener listener;
    public final FlipItemAnimationCoordinator coordinator = new FlipItemAnimationCoordinator();
    public final List items = new ArrayList();

    public ToneGridAdapter(ViewGroup container, boolean flipAfterLoad, boolean flippingEnabled, FlipItemViewDelegate viewDelegate, ItemClickListener listener) {
        this.container = container;
        this.flipAfterLoad = flipAfterLoad;
        this.flippingEnabled = flippingEnabled;
        this.viewDelegate = viewDelegate;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List tones) {
        this.items.clear();
        this.items.addAll(tones);
        // Old tiles leave both the container and the coordinator, so no previous tile stays in the
        // view or in the coordinator's list.
        this.container.removeAllViews();
        this.coordinator.items.clear();
        LayoutInflater inflater = LayoutInflater.from(this.container.getContext());
        for (Object tone : tones) {
            // The tone_grid_item layout's root must be a FlipItem, or this cast fails.
            FlipItem<Song> tile = (FlipItem<Song>) inflater.inflate(R.layout.tone_grid_item, this.container, false);
            tile.setViewDelegate(this.viewDelegate);
            tile.setButtonClickedDelegate(this.listener);
            tile.setFlipTileAnimation(this.flippingEnabled);
            tile.setAnimationDelegate(this.coordinator);
            if (this.flipAfterLoad) {
                // The tile stays invisible and marked as waiting until the coordinator's initial
                // cascade shows it.
                tile.setWaitingForInitialCascadeAnimation(true);
                tile.setVisibility(View.INVISIBLE);
            }
            // Every element must be a Song; any other object throws ClassCastException partway,
            // leaving the tiles added so far.
            tile.setItem((Song) tone);
            this.coordinator.items.add(tile);
            this.container.addView(tile);
        }
    }
}
