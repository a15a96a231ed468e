package unnamed;

/**
 * The kinds of tile on the home and direct-assign pages. Tile holders pick their layout by the
 * first four ordinals.
 */
public enum TileType {
    RECENT_CALLER,
    PROMOTION,
    PROMOTION2,
    DEFAULT_SETTINGS,
    CALLER_LIST,
    GROUP_LIST,
    CONTACT_PICKER,
    RECORD_UGC_AND_ASSIGN,
    RBT_LIBRARY,
    INVITE,
    KARAOKE,
    SHOUT_OUT
}
