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
 * first four ordinals; each tile that opens a screen shows its title. A tile opens the screen its name says;
 * the others (recent caller, promotions, invite) are handled by the tile's callback or its data.
 */
public enum TileType {
    RECENT_CALLER,
    PROMOTION,
    PROMOTION2,
    DEFAULT_SETTINGS(R.string.settings_caller_default_header, DefaultSettingsActivity.class),
    CALLER_LIST(R.string.drawer_callers, CallerListActivity.class),
    GROUP_LIST(R.string.drawer_groups, GroupListActivity.class),
    CONTACT_PICKER(R.string.settings_caller_picker_title, PickContactActivity.class),
    RECORD_UGC_AND_ASSIGN(R.string.tile_record_and_assign, VoiceRecorderActivity.class),
    RBT_LIBRARY(R.string.drawer_tone_library, UserLibraryActivity.class),
    INVITE,
    KARAOKE(R.string.tile_karaoke, KaraokeContestActivity.class),
    SHOUT_OUT(R.string.tile_shoutout, VoiceRecorderActivity.class);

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
