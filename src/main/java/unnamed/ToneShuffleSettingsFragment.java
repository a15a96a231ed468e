package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ToneShuffleSettingsFragment extends ToneSettingsFragment {
	public Button doneButton;
	public SelectableListAdapter adapter;
	public List selectedIds = new ArrayList();

	@Override
	public final void onItemsLoaded(final ArrayList loaded) {
		// Drops selected ids that are no longer in the loaded list so stale ids are never
		// returned.
		final Iterator iterator = selectedIds.iterator();
		while (iterator.hasNext()) {
			final String selected = (String) iterator.next();
			if (RbtHelper.findSettingByName(selected, loaded) == null) {
				iterator.remove();
			}
		}
		updateDoneButtonText();
	}
	@Override
	public final ItemAdapter createAdapter(final Context context) {
		final int n = ItemAdapter.SECTION_TYPE;
		final List adapters = new ArrayList<>();
		final LayoutInflater from = LayoutInflater.from(context);
		final View inflate = from.inflate(2131624088, (ListView) this.listView, false);
		((TextView)inflate.findViewById(2131427947)).setText(this.getText(2131952362));
		// Adapters show in list order: header, label, then the selectable tones.
		adapters.add(new SingleViewAdapter(inflate, false));
		final View inflate2 = from.inflate(2131624131, (ListView) this.listView, false);
		((TextView)inflate2.findViewById(2131428217)).setText(2131952112);
		adapters.add(new SingleViewAdapter(inflate2, false));
		adapters.add(this.adapter = new SelectableListAdapter(context, this.selectedIds));
		return new ItemAdapter(adapters);
	}

	public final void updateDoneButtonText() {
		String s;
		// Empty selection, a lone "all tones" id and a count each get their own text. A single
		// ordinary id uses the plural form with 1.
		if (!this.selectedIds.isEmpty()) {
			final int size = this.selectedIds.size();
			if (size != 1) {
				s = this.getResources().getQuantityString(2131820555, size, new Object[] { size });
			} else {
				final String s2 = (String) this.selectedIds.get(0);
				if (ConfigKeys.defaultVcode.getValue().equals(s2)) {
					s = this.getString(2131952368);
				} else {
					s = this.getResources().getQuantityString(2131820555, size, new Object[] { size });
				}
			}
		} else {
			s = this.getString(2131952367);
		}
		this.doneButton.setText((CharSequence)s);
	}

	@Override
	public final void onClick(final View view) {
		// Only the done button is handled here; every other click goes to the parent.
		if (view.getId() == 2131427483) {
			final List selectedIds = this.selectedIds;
			// With nothing selected, done does nothing.
			if (selectedIds != null && !selectedIds.isEmpty()) {
				String s;
				if (this.selectedIds.size() > 1) {
					// Sorting makes the result independent of click order: ["b","a"] becomes
					// "a;b". It reorders selectedIds in place.
					Collections.sort(this.selectedIds);
					s = TextUtils.join((CharSequence)";", (Iterable)this.selectedIds);
				} else {
					s = (String) this.selectedIds.get(0);
				}
				final Intent intent = new Intent();
				intent.putExtra("selectedTone", s);
				intent.setAction("com.altarel.mobile.android.rbtplus.TONE_SELECTED");
				final Activity requireActivity = this.requireActivity();
				requireActivity.setResult(-1, intent);
				requireActivity.finish();
			}
		} else {
			super.onClick(view);
		}
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		ArrayList stringArrayList;
		// Saved state wins over arguments; without saved state, arguments must be set.
		if (bundle != null) {
			stringArrayList = bundle.getStringArrayList("selectedRbtIds");
		} else {
			stringArrayList = this.getArguments().getStringArrayList("selectedRbtIds");
		}
		// A missing or empty list keeps the initial empty selection.
		if (stringArrayList != null && !stringArrayList.isEmpty()) {
			this.selectedIds = stringArrayList;
		}
	}

	@Override
	public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
		final Object itemAtPosition = adapterView.getItemAtPosition(n);
		if (itemAtPosition instanceof Song) {
			final String d = ((Song)itemAtPosition).getId();
			final SelectableListAdapter adapter = this.adapter;
			final List items = adapter.items;
			// Clicking a selected id deselects it.
			if (items.contains(d)) {
				items.remove(d);
				adapter.notifyDataSetChanged();
			} else {
				final String selectAllValue = adapter.selectAllValue;
				// Picking "all" clears every other id, and picking a specific id drops "all".
				if (selectAllValue.equals(d)) {
					items.clear();
				} else if (items.contains(selectAllValue)) {
					items.remove(selectAllValue);
				}
				// When the selection is already at maxSelected the new id is not added.
				if (items.size() != adapter.maxSelected) {
					items.add(d);
				}
				adapter.notifyDataSetChanged();
			}
			// From here the fragment and the adapter share one list.
			this.selectedIds = items;
			this.updateDoneButtonText();
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle bundle) {
		final List selectedIds = this.selectedIds;
		// An empty selection is not saved, so a restore starts empty. A fresh ArrayList is stored
		// as a snapshot.
		if (selectedIds != null && !selectedIds.isEmpty()) {
			bundle.putStringArrayList("selectedRbtIds", (ArrayList)new ArrayList(this.selectedIds));
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	public final void onViewCreated(final View view, final Bundle bundle) {
		super.onViewCreated(view, bundle);
		(this.doneButton = (Button)CompatUtils.requireViewById((Activity)this.requireActivity(), 2131427483)).setOnClickListener((View.OnClickListener)this);
		this.updateDoneButtonText();
	}
}
