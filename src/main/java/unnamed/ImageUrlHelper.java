package unnamed;

import android.net.Uri;
import android.preference.PreferenceManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

/**
 * Builds the server's URLs.
 */
public final class ImageUrlHelper {
    /**
     * The root of every server call, scheme://host[:port]/root without a trailing slash: the
     * default preference "api.base.url" when set, else the string resource api_base_url. Read when
     * the class is first used, after RbtPlusApplication.onCreate has set the instance.
     */
    public static String baseUrl = PreferenceManager.getDefaultSharedPreferences(RbtPlusApplication.instance).getString("api.base.url", RbtPlusApplication.instance.getString(R.string.api_base_url));

    /** The text as a URL path segment or query value. */
    public static String encode(String text) {
        return Uri.encode(text);
    }

    /** A web page of the server: {baseUrl}/pages/{name}. */
    public static String pageUrl(String name) {
        return baseUrl + "/pages/" + name;
    }

    /** The promotions offered under an id: {baseUrl}/content/promotion/{id}. */
    public static String promotionUrl(String id) {
        return baseUrl + "/content/promotion/" + encode(id);
    }

    /** An image of the image server (config image.server.base, else the base URL) by its path. */
    public static String artworkUrl(String path) {
        String server = ConfigKeys.imageServerBase.getString();
        return (server == null ? baseUrl : server) + "/" + path;
    }

    /** The shops of the tone store: {baseUrl}/content/rbt/shops, with the shop to open first if given. */
    public static String buildShopsUrl(String shopId) {
        return baseUrl + "/content/rbt/shops" + (shopId == null ? "" : "?shopId=" + encode(shopId));
    }

    /** The tones of a shop: {baseUrl}/content/rbt/shop/{id}. */
    public static String buildShopUrl(String shopId) {
        return baseUrl + "/content/rbt/shop/" + encode(shopId);
    }
}
