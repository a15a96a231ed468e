package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen whose content can be dropped and loaded again (TaskRunnable kind 8).
 */
public abstract class ContentFragment extends Fragment {
    public abstract void resetState();

    public abstract void reloadContent();
}
