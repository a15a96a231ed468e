/*
 * Shows songs in a selection list, picking one of three row layouts for each song. Rows are
 * disabled once the list of selected ids holds the configured maximum. getItemViewType and
 * isEnabled use the same full-list test, so every disabled row gets type 2.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class SelectableListAdapter extends ArrayListAdapter {
	public final List items;
	public final int maxSelected;
	public final String selectAllValue;

	public SelectableListAdapter(Context context, List items) {
		super(context);
		this.items = items;
		this.maxSelected = ConfigKeys.maxPlaylistSize.getInt();
		this.selectAllValue = ConfigKeys.defaultVcode.getString();
	}

	@Override
	public ItemListener createViewHolder(View view, int viewType) {
		return new SongViewHolder(view, null);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getLayoutForType(int viewType) {
		// Type 1 (selected) and type 2 get their own layouts, and any other type uses the default
		// row.
		if(viewType != 1) {
			return viewType == 2 ? 2131624118 : 2131624116;
		}
		return 2131624121;
	}

	@Override
	public int getItemViewType(int position) {
		// With maxSelected 5 and five ids selected, an unselected song gets type 2 unless its id
		// equals selectAllValue.
		String key = ((Song)this.getItem(position)).getId();
		if(this.items.contains(key)) {
			return 1;
		}
		// type 2 marks items that can no longer be selected because the list is full
		return this.selectAllValue.equals(key) || this.items.size() != this.maxSelected || this.items.contains(
			key) ? 0 : 2;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public boolean isEnabled(int position) {
		String key = ((Song)this.getItem(position)).getId();
		return this.selectAllValue.equals(key) || this.items.size() != this.maxSelected || this.items.contains(key);
	}
}
