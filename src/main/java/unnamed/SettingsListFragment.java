package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment that shows track settings lists for its controller.
 */
public class SettingsListFragment extends Fragment {
    public SettingsController controller;
}
