package unnamed;

import android.preference.PreferenceManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

    /**
     * The value as one URL query value or path segment (UTF-8, spaces as %20).
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The catalogue's shops (ShopList); a shop id, when given, is passed along.
     */
    public static String buildShopsUrl(String shopId) {
        return baseUrl + "/content/rbt/shops" + (shopId == null ? "" : "?shopId=" + encode(shopId));
    }

    /** The tones of a shop (ItemInfo). */
    public static String buildShopUrl(String shopId) {
        return baseUrl + "/content/rbt/shop?shopId=" + encode(shopId);
    }

    /** One tone (Song). */
    public static String toneUrl(String toneId) {
        return baseUrl + "/content/rbt/tone?toneId=" + encode(toneId);
    }

    /** A page of the tones found for a search key (ItemInfo). */
    public static String buildSearchUrl(String key, int pageSize, int page) {
        return baseUrl + "/content/rbt/search/keyword?keyword=" + encode(key) + "&pageSize=" + pageSize + "&page=" + page;
    }

    /** A page of the tones whose title matches a search key (ItemInfo). */
    public static String buildTitleSearchUrl(String key, int pageSize, int page) {
        return baseUrl + "/content/rbt/search/title?keyword=" + encode(key) + "&pageSize=" + pageSize + "&page=" + page;
    }

    /**
     * The settings POST of a kind of setting ("default", "caller" or "group"), answered with the
     * partial profile that holds the setting.
     */
    public static String buildEndpoint(String target) {
        return baseUrl + "/authenticated/settings/" + target;
    }

    /** An image of the image server, by its id or path. */
    public static String resolve(String imageId) {
        return ConfigKeys.imageServerBase.getString() + "/" + imageId;
    }

    /** A web page of the server: {baseUrl}/pages/{name}. */
    public static String pageUrl(String name) {
        return baseUrl + "/pages/" + name;
    }

    /** The promotions offered under an id: {baseUrl}/content/promotion/{id}. */
    public static String promotionUrl(String id) {
        return baseUrl + "/content/promotion/" + encode(id);
    }
}
