package unnamed;

import com.altarel.mobile.android.rbtplus.R;

/**
 * The kinds of tile on the home and direct-assign pages. Tile holders pick their layout by the
 * first four ordinals; the settings tile shows its title.
 */
public enum TileType {
    RECENT_CALLER,
    PROMOTION,
    PROMOTION2,
    DEFAULT_SETTINGS(R.string.settings_caller_default_header),
    CALLER_LIST,
    GROUP_LIST,
    CONTACT_PICKER,
    RECORD_UGC_AND_ASSIGN,
    RBT_LIBRARY,
    INVITE,
    KARAOKE,
    SHOUT_OUT;

    public final int titleRes;

    TileType() {
        this(0);
    }

    TileType(int titleRes) {
        this.titleRes = titleRes;
    }
}
