package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer's list: entries with their icon, and section headers that take no clicks.
 */
public final class NavDrawerAdapter extends BaseAdapter {
    public final Context context;
    public List<NavDrawerItem> items = new ArrayList<>();

    public NavDrawerAdapter(Context context) {
        this.context = context;
    }

    /** An entry that opens the given screen. */
    public static NavDrawerItem entry(int titleRes, int iconRes, Intent intent) {
        return new NavDrawerItem(0, titleRes, iconRes, intent, null);
    }

    public void setItems(List<NavDrawerItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type == 2 ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).type != 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavDrawerItem item = getItem(position);
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(item.type == 2 ? R.layout.nav_drawer_header : R.layout.nav_drawer_item, parent, false);
        }
        view.setText(item.titleRes);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return view;
    }
}
