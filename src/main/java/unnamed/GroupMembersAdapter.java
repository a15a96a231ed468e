package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * The rows of a group's members: each member's name (else number) and a delete button whose click
 * goes to the listener with the member.
 */
public final class GroupMembersAdapter extends ArrayListAdapter {
    public final ItemClickListener listener;

    public GroupMembersAdapter(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutForType(int viewType) {
        return R.layout.row_group_member;
    }

    @Override
    public ItemListener createViewHolder(View view, int viewType) {
        return (position, object) -> {
            MemberInfo member = (MemberInfo) object;
            ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(member.getName()) ? member.getId() : member.getName());
            view.findViewById(R.id.image_button_delete_member).setOnClickListener(clicked -> this.listener.onItemClick(clicked, member));
        };
    }
}
