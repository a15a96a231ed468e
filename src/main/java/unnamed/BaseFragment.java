package unnamed;

import android.app.Fragment;

/**
 * Abstract base joining the platform Fragment with FragmentContract; declares no members.
 */
public abstract class BaseFragment extends Fragment implements FragmentContract {
}
