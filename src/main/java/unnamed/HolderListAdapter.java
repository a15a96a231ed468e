package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * A list adapter whose rows are all inflated from one layout, each row bound by the view holder
 * that its subclass makes for it.
 */
public abstract class HolderListAdapter extends ArrayListAdapter {
    public final int layoutId;

    public HolderListAdapter(FragmentActivity activity, int layoutId) {
        super(activity);
        this.layoutId = layoutId;
    }

    public abstract BoundViewHolder createViewHolder(View view);

    @Override
    public ItemListener createViewHolder(View view, int viewType) {
        return createViewHolder(view);
    }

    @Override
    public int getLayoutForType(int viewType) {
        return this.layoutId;
    }
}
