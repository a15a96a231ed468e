package unnamed;

import android.view.View;

/** The holder of one row view of a HolderListAdapter, binding the row to its item. */
public abstract class BoundViewHolder implements ItemListener {
    public final View view;

    public BoundViewHolder(View view) {
        this.view = view;
    }
}
