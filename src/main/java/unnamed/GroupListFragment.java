package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.altarel.mobile.android.rbtplus.ui.activity.GroupSettingsActivity;

import java.util.List;

/**
 * The profile's groups of callers (ContactData aliases), one row a group name; a tapped group
 * opens its settings.
 */
public class GroupListFragment extends RequestListFragment<ContactData, ArrayAdapter<String>> implements AdapterView.OnItemClickListener {
    @Override
    public void load() {
        ApiClient.fetchProfile(this::present, this::onError);
    }

    @Override
    public ListAdapter createAdapter(Context context) {
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result, ListAdapter adapter) {
        ArrayAdapter<String> names = (ArrayAdapter<String>) adapter;
        names.clear();
        for (AliasInfo group : (List<AliasInfo>) ((ContactData) result).aliases) {
            names.add(group.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(requireContext(), GroupSettingsActivity.class);
        intent.putExtra("groupName", (String) parent.getItemAtPosition(position));
        startActivity(intent);
    }
}
