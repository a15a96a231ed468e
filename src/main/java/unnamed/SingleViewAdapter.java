/*
 * List adapter exposing at most one item, the held view. getCount is 1 when a view is set and 0
 * when it is null, and getView returns that same view whatever the position or recycled view.
 * setView notifies observers only when the reference changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class SingleViewAdapter extends BaseAdapter {
	public View view;
	public final boolean enabled;

	public SingleViewAdapter(View view, boolean enabled) {
		this.view = view;
		this.enabled = enabled;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return enabled;
	}

	@Override
	public boolean isEnabled(int position) {
		return enabled;
	}

	@Override
	public int getCount() {
		return view == null ? 0 : 1;
	}

	@Override
	public Object getItem(int i) {
		return view;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemViewType(int i) {
		// -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the list does not recycle this view for
		// other positions.
		return -1;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		return this.view;
	}

	@Override
	public int getViewTypeCount() {
		return 0;
	}

	public final void setView(View view) {
		if (this.view != view) {
			this.view = view;
			notifyDataSetChanged();
		}
	}
}
