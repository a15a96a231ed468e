package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageScalableView;

/**
 * Helpers for screens.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * Shows the image server's image at path, aligned as given, as the page background of a screen
     * whose layout holds page_background; an empty path leaves the page plain.
     */
    public static void setPageBackground(Activity activity, String path, IgtCallback alignment) {
        BetterNetworkImageScalableView background = activity.findViewById(R.id.page_background);
        if (background == null || TextUtils.isEmpty(path)) {
            return;
        }
        background.setImageAlignment(alignment);
        RbtPlusApplication.instance.getApiClient().get(ImageUrlHelper.resolve(path), ImageLoader.getImageListener(background, 0, 0));
    }
}
