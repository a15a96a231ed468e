package unnamed;

/**
 * The special greeting flow's screen outside an app mode; its activity retains it across
 * recreation.
 */
public class SpecialIgtRetainedFragment extends SpecialIgtPlainFragment {
}
