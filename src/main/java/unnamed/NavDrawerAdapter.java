/*
 * Supplies the navigation drawer's rows from the NavDrawerItem entries held by its
 * GroupListAdapter base. Type 2 items become headers and every other type an ordinary row. View
 * type, enabled state and layout all follow from that one test.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The navigation drawer's list: entries with their icon, and section headers that take no clicks.
 */
public final class NavDrawerAdapter extends GroupListAdapter<NavDrawerItem> {
    public final Context context;

    public NavDrawerAdapter(Context context) {
        this.context = context;
    }

    /** An entry that opens the given screen. */
    public static NavDrawerItem entry(int titleRes, int iconRes, Intent intent) {
        // Builds a type 0 item with the intent and no action.
        return new NavDrawerItem(0, titleRes, iconRes, intent, null);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, header and row, so ListView never hands a header's recycled view to a
        // row or the reverse; getItemViewType must stay within 0 and 1.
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
        // A recycled view comes only from an item of the same view type, so its layout already
        // fits; both layouts must be TextViews for this cast.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(item.type == 2 ? R.layout.nav_drawer_header : R.layout.nav_drawer_item, parent, false);
        }
        view.setText(item.titleRes);
        // Set on every bind, recycled or not, so an old icon never stays; an iconRes of 0 shows no
        // icon.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return view;
    }
}
