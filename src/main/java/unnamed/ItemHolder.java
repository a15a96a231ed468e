package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of tones: each row is the given layout, bound by an ItemViewHolder2 that sends
 * the clicks on its buttons to the listener.
 */
public class ItemHolder extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final ItemClickListener listener;
    public List items = new ArrayList();

    public ItemHolder(Context context, int layoutId, ItemClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public ItemHolder(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /** Shows the given items; null shows none. */
    public void setItems(List items) {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
            view.setTag(R.id.row_binder, new ItemViewHolder2(view, this.listener));
        }
        ((ItemListener) view.getTag(R.id.row_binder)).bind(position, getItem(position));
        return view;
    }
}
