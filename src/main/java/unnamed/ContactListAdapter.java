package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller section of a caller list: one row a caller (ContactItem), its label over its tone's
 * title. displayName is the user's own number, whose list it is.
 */
public final class ContactListAdapter extends ArrayListAdapter {
    public String displayName;

    public ContactListAdapter(Context context, List<ContactItem> items) {
        super(context);
        if (items != null) {
            this.items = new ArrayList<>(items);
        }
    }

    @Override
    public int getLayoutForType(int viewType) {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public ItemListener createViewHolder(View view, int viewType) {
        return (position, object) -> {
            ContactItem item = (ContactItem) object;
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.label);
            ((TextView) view.findViewById(android.R.id.text2)).setText(item.song == null ? "" : item.song.getTitle());
        };
    }
}
