/*
 * A contacts list fragment whose adapter has two sections: an optional header view at index 0 and
 * the contact rows at index 1. load() hides the activity's add button and asks ApiClient for the
 * profile. onDataChanged redraws through showData only when the data differs; otherwise it just
 * shows the button again. onResult fills the rows from the subclass's buildItems and sets the
 * header to an empty message when there are no items. Subclasses supply the icon, the empty text,
 * the add action, item building and item selection.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    public final int iconRes;
    public final int emptyMessageRes;
    public FloatingActionButton fab;

    public BaseListFragment(final int iconRes, final int emptyMessageRes) {
        super();
        this.iconRes = iconRes;
        this.emptyMessageRes = emptyMessageRes;
    }

    @Override
    public final ListAdapter createAdapter(final Context context) {
        // Section order is relied on: updateEmptyState casts section 0 to SingleViewAdapter and
        // onResult casts section 1 to ContactListAdapter, so reordering these adds breaks both
        // casts.
        final List list = new ArrayList<>();
        list.add(new SingleViewAdapter(null, false));
        list.add(new ContactListAdapter(context, null));
        return new ItemAdapter(list);
    }

    @Override
    public final Request createRequest(final String s) {
        // No request is built here, because load() fetches through ApiClient itself.
        return null;
    }

    @Override
    public final void load() {
        // The button is hidden while the fetch runs and shown again by onResult or onDataChanged.
        if (this.fab != null) {
            this.fab.setVisibility(View.GONE);
        }
        ApiClient.fetchProfile(this::onDataChanged, this::onError);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_contacts_list_loader;
    }

    @Override
    public final void onResult(final Object o, final ListAdapter listAdapter) {
        // Both casts need a ContactData result and the ItemAdapter from createAdapter; anything
        // else throws ClassCastException.
        final ContactData uniqueContacts = (ContactData)o;
        final ItemAdapter itemAdapter = (ItemAdapter)listAdapter;
        final ArrayList<ContactItem> buildItems = this.buildItems(uniqueContacts);
        final ContactListAdapter contactItem = (ContactListAdapter)itemAdapter.getSection(1);
        contactItem.displayName = uniqueContacts.getDisplayName();
        contactItem.setItems((List)buildItems);
        if (this.fab != null) {
            // 0 is View.VISIBLE, shown once data has loaded.
            // In a pager it shows while this list's tab shows.
            this.fab.setVisibility(isMenuVisible() ? 0 : 8);
        }
        // The header carries the empty message only when buildItems returned no items.
        this.updateEmptyState(itemAdapter, this.emptyMessageRes, buildItems.isEmpty());
    }

    @Override
    public final Object createResult(final Bundle bundle) {
        return null;
    }

    @Override
    public final boolean retainsState() {
        return true;
    }

    public abstract void onAddClicked();

    public abstract ArrayList buildItems(final ContactData p0);

    public abstract void onItemSelected(final ContactItem p0);

    /**
     * When flag is true, a new view_empty TextView is inflated on every call; the list view
     * supplies layout params but the view is not attached to it. When flag is false, the header is
     * cleared and only contact rows remain.
     */
    public void updateEmptyState(final ItemAdapter itemAdapter, final int text, final boolean flag) {
        final SingleViewAdapter headerItem = (SingleViewAdapter)itemAdapter.getSection(0);
        if (flag) {
            final TextView textView = (TextView)LayoutInflater.from(this.requireContext()).inflate(R.layout.view_empty, (ListView)this.listView, false);
            textView.setText(text);
            headerItem.setView(textView);
        }
        else {
            headerItem.setView(null);
        }
    }

    @Override
    public final void onDataChanged(final Object o) {
        final ContactData uniqueContacts = (ContactData)o;
        // showData runs only for new data, so a refetch that returns the same data leaves the list
        // untouched.
        if (!this.isSameData(uniqueContacts)) {
            this.showData(uniqueContacts);
        } else if (this.fab != null) {
            // Unchanged data: the list stays as shown, and the add button that load() hid shows again.
            this.fab.setVisibility(isMenuVisible() ? 0 : 8);
        }
    }

    @Override
    public final void onClick(final View view) {
        // Taps on the add button and on content_frame both lead to onAddClicked; any other view id
        // is ignored.
        if (view.getId() == R.id.add || view.getId() == R.id.content_frame) {
            Analytics.getInstance().getClass();
            this.onAddClicked();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.lastLoadTime = 0L;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super, so any later callback sees null and skips the button, which
        // belongs to the activity.
        this.fab = null;
        super.onDestroyView();
    }

    /** In a pager the add button is the screen's: it shows with this list's tab only. */
    @Override
    public final void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (this.fab != null) {
            this.fab.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Object itemAtPosition = adapterView.getItemAtPosition(n);
        // Only ContactItem rows are dispatched; the header row and other objects do nothing.
        if (itemAtPosition instanceof ContactItem) {
            Analytics.getInstance().getClass();
            this.onItemSelected((ContactItem)itemAtPosition);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The button is found in the activity, not this fragment's view, and may be absent, so
        // each use checks for null. It starts hidden until data arrives.
        this.fab = (FloatingActionButton)this.requireActivity().findViewById(R.id.add);
        if (this.fab != null) {
            this.fab.setIcon(this.iconRes);
            this.fab.setOnClickListener(this);
            this.fab.setVisibility(View.GONE);
        }
    }
}
