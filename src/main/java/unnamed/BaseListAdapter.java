package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows are made by createHolder, given the list they are shown in.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<ListItemHolder> {
    public abstract ListItemHolder createHolder(RecyclerView parent);

    @Override
    public ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder((RecyclerView) parent);
    }
}
