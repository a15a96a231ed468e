package unnamed;

import android.view.View;

import java.util.Arrays;

/**
 * A click on a track row of a SettingsAdapter: picks that track of its group by hand, as the only
 * one selected, and shows the list again.
 */
public final class TrackClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final SettingsController controller;
    public final GroupKey key;
    public final TrackItem item;

    public TrackClickListener(SettingsAdapter adapter, SettingsController controller, GroupKey key, TrackItem item) {
        this.adapter = adapter;
        this.controller = controller;
        this.key = key;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((TrackSettingsController) controller).getSelection().overrides.put(key, item.index);
        Arrays.fill(item.group.selected, false);
        item.group.selected[item.index] = true;
        adapter.notifyDataSetChanged();
    }
}
