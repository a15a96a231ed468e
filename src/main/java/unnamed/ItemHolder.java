package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A list adapter of tones: each row is the given layout, bound by an SongViewHolder that sends
 * the clicks on its buttons to the listener.
 */
public class ItemHolder extends ArrayListAdapter {
    public final int layoutId;
    public final ItemClickListener listener;

    public ItemHolder(Context context, int layoutId, ItemClickListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public ItemHolder(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    @Override
    public ItemListener createViewHolder(View view, int viewType) {
        return new SongViewHolder(view, this.listener);
    }

    @Override
    public int getLayoutForType(int viewType) {
        return this.layoutId;
    }
}
