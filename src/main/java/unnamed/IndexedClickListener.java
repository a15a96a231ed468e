package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what the click does: 9, an AbstractLoadingFragment's error
 * view retry, which shows loading and reloads; 0 and 2, a SettingsAdapter's header row: 0 drops
 * the tracks picked by hand in the list's groups, 2 also unselects every track of the list.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 9) {
            SettingsAdapter adapter = (SettingsAdapter) this.target;
            TrackSelectionState selection = ((TrackSettingsController) adapter.fragment.controller).getSelection();
            for (Object item : adapter.items) {
                TrackItem track = (TrackItem) item;
                selection.overrides.remove(track.group.key);
                if (this.kind == 2) {
                    track.group.selected[track.index] = false;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        AbstractLoadingFragment fragment = (AbstractLoadingFragment) this.target;
        fragment.showLoading();
        fragment.resetExpiry();
    }
}
