package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.activity.GroupSettingsActivity;

import java.util.List;

/**
 * The profile's groups of callers (ContactData aliases), one row a group with its member count; a
 * tapped group opens its settings. The list's add button asks a new group's name and opens its
 * settings, where its first member makes it.
 */
public class GroupListFragment extends RequestListFragment<ContactData, ArrayAdapter<AliasInfo>> implements AdapterView.OnItemClickListener, View.OnClickListener {
    @Override
    public void load() {
        ApiClient.fetchProfile(this::present, this::onError);
    }

    /** Back from a group's settings (request 1), the list shows the groups as they are now (a group made, a member added). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            reload();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ListAdapter createAdapter(Context context) {
        Button add = new Button(context);
        add.setText(R.string.group_new);
        add.setOnClickListener(this);
        this.listView.addHeaderView(add, null, false);
        return new ArrayAdapter<AliasInfo>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                AliasInfo group = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(group.getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getResources().getQuantityString(R.plurals.group_members_count, group.getMemberCount(), group.getMemberCount()));
                return row;
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result, ListAdapter adapter) {
        ArrayAdapter<AliasInfo> groups = (ArrayAdapter<AliasInfo>) adapter;
        groups.clear();
        groups.addAll((List<AliasInfo>) ((ContactData) result).aliases);
        TextView empty = requireView().findViewById(android.R.id.empty);
        empty.setText(R.string.group_list_empty);
        empty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openGroup(((AliasInfo) parent.getItemAtPosition(position)).getName());
    }

    /** The add button: a dialog asks the new group's name, unless the profile holds the most groups the config allows. */
    @Override
    public void onClick(View view) {
        int maxGroups = ConfigKeys.maxNumberOfGroups.getInt();
        if (this.adapter != null && this.adapter.getCount() >= maxGroups) {
            BaseDialogFragment.showMessage(getResources().getQuantityString(R.plurals.groups_full, maxGroups, maxGroups), DialogButtonType.DISMISS, R.string.group_new, getChildFragmentManager());
            return;
        }
        Bundle args = new Bundle();
        args.putInt("layoutId", R.layout.dialog_group_name);
        DialogBuilder builder = BaseDialogFragment.newBuilder(args);
        builder.setTitleId(R.string.group_new);
        builder.setPositiveAction(DialogButtonType.SUBCLASS, R.string.ok);
        builder.setNegativeAction(DialogButtonType.DISMISS, R.string.cancel);
        builder.setPageNameId(R.string.group_new);
        NewGroupDialog dialog = new NewGroupDialog();
        builder.applyTo(dialog);
        dialog.show(getChildFragmentManager(), "newGroup");
    }

    public final void openGroup(String name) {
        Intent intent = new Intent(requireContext(), GroupSettingsActivity.class);
        intent.putExtra("groupName", name);
        startActivityForResult(intent, 1);
    }

    /** Asks a new group's name; a name given, no longer than the config allows, opens the group's settings. */
    public static class NewGroupDialog extends BaseDialogFragment {
        @Override
        public final void onPositiveClick() {
            String name = ((EditText) this.contentView.findViewById(R.id.group_name)).getText().toString().trim();
            int maxLength = ConfigKeys.maxLengthOfGroupName.getInt();
            if (name.isEmpty()) {
                BaseDialogFragment.showAlert(R.string.group_name_empty, R.string.group_new, getParentFragmentManager());
            } else if (name.length() > maxLength) {
                BaseDialogFragment.showMessage(getString(R.string.group_name_too_long, maxLength), DialogButtonType.DISMISS, R.string.group_new, getParentFragmentManager());
            } else {
                ((GroupListFragment) requireParentFragment()).openGroup(name);
            }
        }
    }
}
