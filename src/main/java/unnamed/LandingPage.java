package unnamed;

/**
 * The screens a home tile can open, named in the config (shop.carousel1.tiles) as "PAGE" or
 * "PAGE(tag)"; ShopFragment.onTileClick opens them by ordinal, so the order is fixed.
 */
public enum LandingPage {
    SHOP,
    SEARCH,
    LIBRARY,
    SETTINGS_GROUPS,
    SHOUTOUT,
    PERSONAL_MESSAGES,
    KARAOKE,
    SETTINGS_DEFAULT,
    SETTINGS_CALLERS,
    CRASH,
    RECORD,
    RECORD_MESSAGE,
    ACCOUNT,
    SUBSCRIBE
}
