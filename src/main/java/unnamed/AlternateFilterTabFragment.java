package unnamed;

/**
 * The voice filter tab of the filter screen.
 */
public final class AlternateFilterTabFragment extends ApplyAudioFilterFragment {
}
