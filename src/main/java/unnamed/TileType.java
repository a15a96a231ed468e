package unnamed;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.CallerListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DefaultSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.GroupListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.KaraokeContestActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.PickContactActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UserLibraryActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.VoiceRecorderActivity;

/**
 * The kinds of tile on the home and direct-assign pages. Tile holders pick their layout by the
 * first four ordinals; the settings tile shows its title. A tile opens the screen its name says;
 * the others (recent caller, promotions, invite) are handled by the tile's callback or its data.
 */
public enum TileType {
    RECENT_CALLER,
    PROMOTION,
    PROMOTION2,
    DEFAULT_SETTINGS(R.string.settings_caller_default_header, DefaultSettingsActivity.class),
    CALLER_LIST(0, CallerListActivity.class),
    GROUP_LIST(0, GroupListActivity.class),
    CONTACT_PICKER(0, PickContactActivity.class),
    RECORD_UGC_AND_ASSIGN(0, VoiceRecorderActivity.class),
    RBT_LIBRARY(0, UserLibraryActivity.class),
    INVITE,
    KARAOKE(0, KaraokeContestActivity.class),
    SHOUT_OUT(0, VoiceRecorderActivity.class);

    public final int titleRes;
    public final Class<?> activityClass;
    public final String link = null;
    public final int analyticsId = ordinal();

    TileType() {
        this(0, null);
    }

    TileType(int titleRes, Class<?> activityClass) {
        this.titleRes = titleRes;
        this.activityClass = activityClass;
    }
}
