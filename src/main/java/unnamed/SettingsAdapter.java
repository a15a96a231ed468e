package unnamed;

/**
 * A track settings list of its fragment's controller. Mode 0 picks tracks: its header is checked
 * while no group of its tracks has a track picked by hand. Any other mode filters: its header is
 * checked while none of its tracks is selected.
 */
public class SettingsAdapter extends TrackListAdapter {
    public final int mode;
    public final SettingsListFragment fragment;

    public SettingsAdapter(SettingsListFragment fragment, int mode) {
        super(fragment);
        this.fragment = fragment;
        this.mode = mode;
    }

    public boolean hasOverrides(TrackSelectionState selection) {
        for (Object item : items) {
            if (selection.overrides.containsKey(((TrackItem) item).group.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ListItemHolder holder, int position) {
        bindItem((SettingsItemHolder) holder, position);
    }
}
