package unnamed;

/**
 * The screens a home tile can open, named in the config (shop.carousel1.tiles) as "PAGE" or
 * "PAGE(tag)"; ShopFragment.onTileClick opens them by ordinal, so the order is fixed. Each tile
 * is labelled with its page's title.
 */
public enum LandingPage {
    SHOP(R.string.drawer_shop),
    SEARCH(R.string.page_search),
    LIBRARY(R.string.drawer_tone_library),
    SETTINGS_DEFAULT(R.string.drawer_default_settings),
    SHOUTOUT(R.string.tile_shoutout),
    PERSONAL_MESSAGES(R.string.drawer_personal_messages),
    KARAOKE(R.string.tile_karaoke),
    SETTINGS_CALLERS(R.string.drawer_callers),
    SETTINGS_GROUPS(R.string.drawer_groups),
    CRASH(R.string.tile_crash),
    RECORD(R.string.tile_record),
    RECORD_MESSAGE(R.string.tile_record_message),
    ACCOUNT(R.string.drawer_account),
    SUBSCRIBE(R.string.page_subscribe);

    public final int title;

    LandingPage(int title) {
        this.title = title;
    }
}
