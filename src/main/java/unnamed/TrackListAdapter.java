/*
 * A recycler adapter listing track items under one header row. The casts require the concrete
 * adapter to be a SettingsAdapter. Row 0 is the header, and its label and check depend on the
 * adapter's mode. Every later row maps to items[index - 1]. A row is checked when the current
 * selection has an override for its group and the item is selected in that group. Binding does
 * nothing while the owner has no controller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackListAdapter extends BaseListAdapter {
    public List items = new ArrayList();
    public final SettingsListFragment owner;

    public TrackListAdapter(SettingsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no header either. For example, 3 items give 4 rows.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public final ListItemHolder createHolder(RecyclerView parent) {
        return new SettingsItemHolder(LayoutInflater.from(owner.getContext()).inflate(R.layout.rbtplus_pick_settings_list_item, parent, false));
    }

    public void bindItem(SettingsItemHolder holder, int index) {
        SettingsController delegate = owner.controller;
        // With no controller the holder is left untouched.
        if (delegate != null) {
            View container = holder.root;
            View checkIcon = holder.checkIcon;
            TextView text = holder.title;
            if (index == 0) {
                switch (((SettingsAdapter) this).mode) {
                    case 0:
                        SettingsController adapterController;
                        text.setText(R.string.settings_pick_genres);
                        adapterController = ((SettingsAdapter) this).fragment.controller;
                        boolean value = ((SettingsAdapter) this).hasOverrides(((TrackSettingsController) adapterController).getSelection());
                        // The check shows when the selection has no overrides.
                        checkIcon.setVisibility(value ^ true ? View.VISIBLE : View.INVISIBLE);
                        container.setOnClickListener(new IndexedClickListener(0, (SettingsAdapter) this));
                        return;
                    default:
                        text.setText(R.string.settings_genre_filter);
                        boolean allUnchecked = true;
                        // Stops at the first selected item; the check shows only when none of the
                        // items is selected.
                        for (int i = 0; i < ((SettingsAdapter) this).items.size(); i++) {
                            TrackItem entry = (TrackItem) ((SettingsAdapter) this).items.get(i);
                            boolean isChecked = entry.group.selected[entry.index];
                            if (isChecked) {
                                allUnchecked = false;
                                break;
                            }
                        }
                        checkIcon.setVisibility(allUnchecked ? View.VISIBLE : View.INVISIBLE);
                        container.setOnClickListener(new IndexedClickListener(2, (SettingsAdapter) this));
                }
            } else {
                // Subtracting one skips the header, so row 1 binds items[0].
                TrackItem clip = (TrackItem) items.get(index - 1);
                GroupKey trackRef = clip.group.key;
                // Both an override for the group and the item's own selected flag are needed.
                boolean trackFiltered = ((TrackSettingsController) delegate).getSelection().overrides.get(trackRef) != null && clip.group.selected[clip.index];
                text.setText(clip.label);
                checkIcon.setVisibility(trackFiltered ? View.VISIBLE : View.INVISIBLE);
                container.setOnClickListener(new TrackClickListener((SettingsAdapter) this, delegate, trackRef, clip));
            }
        }
    }
}
