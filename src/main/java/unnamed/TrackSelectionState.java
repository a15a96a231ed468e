package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracks picked by hand: for each group that has one, the index of its picked track.
 */
public final class TrackSelectionState {
    public final Map<GroupKey, Integer> overrides = new HashMap<>();
}
