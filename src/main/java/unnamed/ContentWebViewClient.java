package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web screens' client: the app's own links ("rbtplus://...", "external...") go to the screen,
 * a loaded page is shown, a failed one shows the error view with a retry.
 */
public final class ContentWebViewClient extends WebViewClient {
    public final WebContentActivity activity;
    public boolean failed;

    public ContentWebViewClient(WebContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("rbtplus://") || url.startsWith("external")) {
            activity.handleUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (failed) {
            failed = false;
            return;
        }
        activity.url = url;
        activity.contentFlipper.setDisplayedChild(2);
        activity.onUrlLoaded(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            failed = true;
            LoadingError loadingError = new LoadingError();
            loadingError.message = String.valueOf(error.getDescription());
            activity.contentFlipper.showErrorContent(v -> activity.initWebView(), loadingError);
        }
    }
}
