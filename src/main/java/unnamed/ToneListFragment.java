/*
 * A RequestListFragment whose adapter is an ItemHolder over the requested ItemInfo's items.
 * onResult puts the items in and shows the empty text only when there are none. A tap from the
 * list or from a row's own button reaches onItemClick(View, Object), which opens a Song's detail
 * screen with the screen name as its source.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;

/**
 * The tones of one list URL (argument "URL"), each row of layout "itemLayoutId"; an empty list
 * shows the text "emptyTextId". A tapped tone opens its detail screen.
 */
public class ToneListFragment extends RequestListFragment<ItemInfo, ItemHolder> implements AdapterView.OnItemClickListener, ItemClickListener {
    public ToneListFragment() {
        super(new ItemInfoBuilder(), 0);
    }

    @Override
    public ListAdapter createAdapter(Context context) {
        // The row layout comes from the "itemLayoutId" argument; missing arguments make
        // getArguments return null and this throws.
        return new ItemHolder(context, getArguments().getInt("itemLayoutId"), this);
    }

    @Override
    public void onResult(Object result, ListAdapter adapter) {
        ItemInfo list = (ItemInfo) result;
        ((ItemHolder) adapter).setItems(list.items);
        TextView empty = requireView().findViewById(android.R.id.empty);
        empty.setText(getArguments().getInt("emptyTextId"));
        // The empty text is set on each result, but shown only for an empty list and hidden
        // otherwise.
        empty.setVisibility(list.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getScreenName() {
        // The "artistName" argument is both the screen's name and the source given to the opened
        // tone's screen.
        return getArguments().getString("artistName");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(view, parent.getItemAtPosition(position));
    }

    @Override
    public void onItemClick(View view, Object item) {
        // Items that are not Songs are ignored.
        if (item instanceof Song) {
            Intent intent = ShowToneActivity.newIntent(view.getContext(), (Song) item, getScreenName());
            view.getContext().startActivity(intent);
        }
    }
}
