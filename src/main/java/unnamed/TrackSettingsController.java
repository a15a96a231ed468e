package unnamed;

/**
 * A settings controller that keeps a track selection.
 */
public class TrackSettingsController implements SettingsController {
    public final TrackSelectionState selection = new TrackSelectionState();

    public TrackSelectionState getSelection() {
        return selection;
    }
}
