package unnamed;

import android.os.Bundle;

/**
 * The special greeting flow's own screen: the special flow's greetings page on the configured
 * greetings shop (specialFlow.igt.shopId).
 */
public class SpecialIgtPlainFragment extends IgtSpecialFlowFragment {
    public SpecialIgtPlainFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("URL", ImageUrlHelper.buildShopUrl(ConfigKeys.specialFlowIgtShopId.getString()));
        setArguments(arguments);
    }
}
