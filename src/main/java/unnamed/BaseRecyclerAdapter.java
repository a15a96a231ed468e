/*
 * Abstract base for a RecyclerView adapter. Subclasses supply the item count and create and bind
 * view holders. The base holds an observer registry, a stable-ids flag that starts off, and a
 * fixed view type of 1.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter
{

    public final ObserverRegistry helper = new ObserverRegistry();
    public boolean hasStableIds;
    public final int viewType;

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewholder, int i);

    public long getItemId(int i)
    {
        return -1L;
    }

    public abstract int getItemCount();

    public BaseRecyclerAdapter()
    {
        hasStableIds = false;
        viewType = 1;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerview);

}
