package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller section of a caller list: one row a caller (ContactItem), its label over its tone's
 * title. displayName is the user's own number, whose list it is.
 */
public final class ContactListAdapter extends BaseAdapter {
    public final Context context;
    public final List<ContactItem> items = new ArrayList<>();
    public String displayName;

    public ContactListAdapter(Context context, List<ContactItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(List<ContactItem> items) {
        this.items.clear();
        this.items.addAll(items);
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
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ContactItem item = this.items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.label);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.song == null ? "" : item.song.getTitle());
        return view;
    }
}
