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
}
