package unnamed;

import android.text.TextUtils;

/**
 * The greetings (IGT) page of the special greeting flow: the configured shop of greetings under
 * the configured page title; a pick is returned like on the normal greetings page.
 */
public class IgtSpecialFlowFragment extends IgtSettingsWebFragment {
    @Override
    public String getTitle() {
        String title = ConfigKeys.specialFlowIgtPageTitle.getString();
        return TextUtils.isEmpty(title) ? super.getTitle() : title;
    }
}
