/*
 * Gives FlipItem the shop grid's tile content through FlipItemViewDelegate: the front image comes
 * from the song's cover id, and the back layout's holder fills in the title and artist. Every item
 * passed in must be a Song, or the casts throw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The shop grid's tiles: the tone's cover in front; on the back its title and artist, whose
 * clicks go to the grid's listener.
 */
public final class GridFlipConfig implements FlipItemViewDelegate {
    public final boolean flippingEnabled;

    public GridFlipConfig(boolean flippingEnabled) {
        this.flippingEnabled = flippingEnabled;
    }

    @Override
    public int getBackLayoutId() {
        return R.layout.tone_grid_back;
    }

    @Override
    public ItemListener createBackViewHolder(View view, ItemClickListener listener) {
        TextView name = view.findViewById(R.id.tone_name);
        TextView artist = view.findViewById(R.id.tone_artist);
        // The click listeners are set once, when the holder is made, but rows are rebound to other
        // songs. So this one-slot array holds the item bound last, and a click reports the song
        // the row shows now.
        Object[] bound = new Object[1];
        View.OnClickListener click = clicked -> listener.onItemClick(clicked, bound[0]);
        name.setOnClickListener(click);
        artist.setOnClickListener(click);
        // Each bind overwrites the slot before the texts change, so a later click names this item.
        return (position, item) -> {
            bound[0] = item;
            name.setText(((Song) item).getTitle());
            artist.setText(((Song) item).getArtist());
        };
    }

    @Override
    public void bindFront(FrontViewBinder binder, Object item) {
        // ImageUrlHelper.resolve turns the cover id into the URL that the front's image view
        // fetches.
        binder.setImageUrl(ImageUrlHelper.resolve(((Song) item).getCoverId()));
    }

    /**
     * Flipping a shop tile triggers nothing further.
     */
    @Override
    public void onItemFlipped(Context context, Object item) {
    }
}
