package unnamed;

/**
 * Marks the app's list screens that show the signed-in user's profile (BaseFragment).
 */
public interface FragmentContract {
}
