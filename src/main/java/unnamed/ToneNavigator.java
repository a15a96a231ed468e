package unnamed;

import android.content.Context;

import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;

/**
 * Opens a tone's detail screen without a source to track, as the search screen does while the
 * app's set-up is not finished.
 */
public final class ToneNavigator {
    private ToneNavigator() {
    }

    public static void openTone(Context context, Song tone) {
        context.startActivity(ShowToneActivity.newIntent(context, tone, null));
    }
}
