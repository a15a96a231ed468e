package unnamed;

/**
 * Where the user came from to a screen, passed on in the "source" extra and sent to the server as
 * its key.
 */
public enum EntrySource {
    DEEP_LINK,
    EXPIRED_CONTENT,
    PRE_INSTALL_NOTIFICATION,
    PROMOTION_POPUP,
    SEARCH,
    SHOP,
    SUBSCRIPTION;

    /** The source's name on the wire. */
    public final String key = name();
}
