package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group's members: each member's name (else number) and a delete button whose click
 * goes to the listener with the member.
 */
public final class GroupMembersAdapter extends BaseAdapter {
    public final Context context;
    public final ItemClickListener listener;
    public final List<MemberInfo> items = new ArrayList<>();

    public GroupMembersAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<MemberInfo> members) {
        this.items.clear();
        this.items.addAll(members);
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
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.row_group_member, parent, false);
        MemberInfo member = this.items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(member.getName()) ? member.getId() : member.getName());
        view.findViewById(R.id.image_button_delete_member).setOnClickListener(clicked -> this.listener.onItemClick(clicked, member));
        return view;
    }
}
