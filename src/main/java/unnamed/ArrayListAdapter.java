package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of items whose rows are inflated from the layout of their view type and bound
 * by the row's ItemListener, made once per row view.
 */
public abstract class ArrayListAdapter extends BaseAdapter {
    public final Context context;
    public List items = new ArrayList();

    public ArrayListAdapter(Context context) {
        this.context = context;
    }

    public abstract ItemListener createViewHolder(View view, int viewType);

    public abstract int getLayoutForType(int viewType);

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
            int viewType = getItemViewType(position);
            view = LayoutInflater.from(this.context).inflate(getLayoutForType(viewType), parent, false);
            view.setTag(R.id.row_binder, createViewHolder(view, viewType));
        }
        ((ItemListener) view.getTag(R.id.row_binder)).bind(position, getItem(position));
        return view;
    }
}
