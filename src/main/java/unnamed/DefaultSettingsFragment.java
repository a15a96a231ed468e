package unnamed;

import android.widget.Toast;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

/**
 * The default setting (the profile's details): what every caller without a setting of their own,
 * or of a group, hears. Its changes go to the "default" settings path.
 */
public class DefaultSettingsFragment extends BaseContentFragment {
    public DefaultSettingsFragment() {
        super(R.layout.fragment_default_settings);
    }

    @Override
    public int getTitleRes() {
        return R.string.settings_caller_default_header;
    }

    @Override
    public LoadedView createModel(ContactData profile) {
        return profile.hasDetails() ? profile.details : null;
    }

    /** The default setting has no caller: the tone and greeting pickers take its header as their title. */
    @Override
    public String getCallerName() {
        return getString(getTitleRes());
    }

    @Override
    public String getSubscribeSource() {
        return null;
    }

    @Override
    public String getDefaultId() {
        return "default";
    }

    @Override
    public void applyChange(ActionType action) {
        Toast.makeText(RbtPlusApplication.instance, R.string.settings_default_saved, Toast.LENGTH_SHORT).show();
        refresh(true);
    }

    @Override
    public void onSettingsLoaded() {
        // The default setting has nothing beyond the now-playing views; its header is the screen's title.
    }
}
