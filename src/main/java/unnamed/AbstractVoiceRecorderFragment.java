/*
 * Shows a list fragment whose adapter is a run of header views, each followed by an item section,
 * and lets the user record a voice clip from the activity's floating button. loadContent starts
 * two requests that share one response handler. bindAdapterData then passes the loaded list to
 * fillAdapterItems, which puts its first two entries into the last two item sections. A successful
 * recording comes back through onActivityResult and is handed to the subclass's onVoiceRecorded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.VoiceRecorderActivity;

import java.util.Collections;
import java.util.List;

public abstract class AbstractVoiceRecorderFragment extends ListLoaderFragment implements View.OnClickListener {
	/**
	 * Reset to null at the start of each loadContent.
	 */
	public ItemInfo lastItem;
	public ItemInfo pendingItem;
	/**
	 * Found in the hosting activity's view tree, not this fragment's layout; it is null when the
	 * activity has no such view or after onDestroyView, so each use here checks for null.
	 */
	public FloatingActionButton floatingActionButton;

	public AbstractVoiceRecorderFragment() {
		super(new ItemInfoBuilder(), 0);
	}

	/**
	 * Appends a header view showing the given string; the first header, added while the builder is
	 * still empty, uses one layout and later headers another. The view is inflated without being
	 * attached to the list, because the adapter adds it as its own section.
	 */
	public final void addHeader(ItemAdapterBuilder itemAdapterBuilder, LayoutInflater layoutInflater, int stringResourceId) {
		View view = layoutInflater.inflate(itemAdapterBuilder.items.size() == 0 ? 2131624107 : 2131624108, (ListView) listView, false);
		((TextView) view.findViewById(2131428147)).setText(stringResourceId);
		itemAdapterBuilder.add(new SingleViewAdapter(view, false));
	}

	/**
	 * Builds 6 sections when decorate is true (header, section of defaultNumOfRows rows, header,
	 * clickable section of numOfRows rows, header, section) and 4 otherwise; only the middle item
	 * section gets adapterListener. fillAdapterItems relies on this order and tells the two
	 * layouts apart by section count.
	 */
	public ItemAdapter buildAdapter(Context context, boolean decorate, int numOfRows, ItemClickListener adapterListener, int defaultNumOfRows) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ItemAdapterBuilder itemAdapterBuilder = new ItemAdapterBuilder();
		if (decorate) {
			addHeader(itemAdapterBuilder, inflater, 2131952056);
			itemAdapterBuilder.add(new ItemHolder(context, defaultNumOfRows, (ItemClickListener) null));
		}
		addHeader(itemAdapterBuilder, inflater, 2131952059);
		itemAdapterBuilder.add(new ItemHolder(context, numOfRows, adapterListener));
		addHeader(itemAdapterBuilder, inflater, 2131952057);
		itemAdapterBuilder.add(new ItemHolder(context, defaultNumOfRows, (ItemClickListener) null));
		return itemAdapterBuilder.build();
	}

	public final Request getSearchResult(String query) {
		return null;
	}

	@Override
	public final void loadContent() {
		this.lastItem = null;
		this.pendingItem = null;
		if (this.floatingActionButton != null) {
			this.floatingActionButton.setVisibility(View.GONE);
		}
		// The same handler instance receives both the item request and the ringtone settings call
		// below.
		ResponseHandler responseHandler = new ResponseHandler(6, this);
		String url = getUrl();
		AuthRequest request = new AuthRequest(0, url, new ItemInfoBuilder(), responseHandler, new ProfileUpdateCallback(this));
		RbtPlusApplication.instance.addRequest(request);
		RbtHelper.applyRingtoneSettings(new ProfileUpdateCallback(this, null), responseHandler);
	}

	@Override
	public void bindAdapterData(Object adapterData, ListAdapter adapter) {
		// The casts are unchecked: the loaded data must be a List of ItemInfo and the adapter the
		// ItemAdapter that buildAdapter made.
		fillAdapterItems((List<ItemInfo>) adapterData, (ItemAdapter) adapter);
	}

	@Override
	public final CharSequence getEmptyStateText() {
		return getText(2131952103);
	}

	@Override
	public int getLayoutResource() {
		return 2131624094;
	}

	public abstract void onVoiceRecorded(Intent data);

	/**
	 * Uses the activity intent's "title" extra as the recorder title, falling back to a string
	 * resource, and starts the recorder with request code 1, which onActivityResult matches.
	 */
	public final void startVoiceRecorder() {
		Activity activity = requireActivity();
		CharSequence activityTitle = activity.getIntent().getCharSequenceExtra("title");
		if (activityTitle == null) {
			activityTitle = getText(2131951695);
		}
		startActivityForResult(VoiceRecorderActivity.createIntent(activity, RecordingMode.NORMAL, activityTitle), 1);
	}

	/**
	 * Headers sit at even indexes, so with 6 sections the data go to sections 3 and 5, and with 4
	 * sections to sections 1 and 3. data must hold at least two entries, or get throws
	 * IndexOutOfBoundsException.
	 */
	public void fillAdapterItems(List<ItemInfo> data, ItemAdapter adapter) {
		int offset;
		// More than four sections means the decorated layout, whose first item section (index 1)
		// gets a single placeholder row when it holds nothing else.
		if (adapter.sections.size() > 4) {
			ItemHolder holder = (ItemHolder) adapter.getSection(1);
			if (holder.isEmpty()) {
				SongBuilder builder = new SongBuilder();
				final String message = getString(2131952055);
				// The placeholder's title (field 3), with its id, artist, cover and preview (fields 1,
				// 2, 6, 7) empty.
				builder.setString(3, message);
				builder.setString(2, "");
				builder.setString(6, "");
				builder.setString(7, "");
				builder.setString(1, "");
				holder.setItems(Collections.singletonList(builder.build()));
			}
			offset = 3;
		} else {
			offset = 1;
		}
		((ItemHolder) adapter.getSection(offset)).setItems(data.get(0).items);
		// The next item section is two indexes on, past its header.
		offset += 2;
		((ItemHolder) adapter.getSection(offset)).setItems(data.get(1).items);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the recorder started by startVoiceRecorder, and -1 is
		// Activity.RESULT_OK, so a cancelled recording is ignored; any other request code goes to
		// the superclass.
		if (requestCode == 1) {
			if (resultCode == -1) {
				onVoiceRecorded(data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.fab) {
			Analytics.getInstance();

			startVoiceRecorder();
		}
	}

	@Override
	public final void onDestroyView() {
		// The button belongs to the activity, so the reference is dropped when this view goes, and
		// loadContent then skips hiding it.
		this.floatingActionButton = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.floatingActionButton = (FloatingActionButton) requireActivity().findViewById(R.id.fab);
		if (this.floatingActionButton == null) {
			return;
		}

		// Without application state the button becomes the record button wired to onClick; with
		// state it is hidden.
		if (!RbtPlusApplication.instance.hasState()) {
			this.floatingActionButton.setIcon(2131231033);
			this.floatingActionButton.setOnClickListener(this);
		} else {
			this.floatingActionButton.setVisibility(View.GONE);
		}
	}
}
