/*
 * Methods callable from WebView JavaScript; getFeatureLevel always reports the fixed level 6.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class AnalyticsBridge {
    @JavascriptInterface
    public final int getFeatureLevel() {
        return 6;
    }

    @JavascriptInterface
    public void trackEvent(String eventName, String eventValue) {
        Analytics.getInstance().getClass();
    }
}
