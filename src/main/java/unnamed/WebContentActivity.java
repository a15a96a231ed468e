/*
 * Hosts a WebView inside a loading/error/content flipper, loads a page taken from the intent or
 * restored state, and routes special app URLs. onCreate builds and configures the view.
 * initWebView, called for example by ClickDispatcher's default branch, shows child 0 and loads url
 * with an Accept-Language header. A TimerState executor and a LifecycleHelper follow the
 * lifecycle. onResume sets resumed and drains, onPause clears resumed, and onDestroy marks
 * destroyed and drops pending work. After destroy, onPause and onResume throw
 * IllegalStateException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.FaqContentActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 An activity that displays a {@link android.webkit.WebView}.
 */
public abstract class WebContentActivity extends BaseNavActivity implements ShopNameProvider {
    public static final Pattern FONT_URL_PATTERN = Pattern.compile("^http.*/(fonts/.*\\.ttf)$");
    public final TimerState executor;
    public WebView webView;
    /**
     * Restored from saved state in onCreate. initWebView falls back to the intent extra when it is
     * null or empty.
     */
    public String url;
    public LoadingErrorContentViewFlipper contentFlipper;
    public final String language;
    public final LifecycleHelper lifecycleHelper;

    public WebContentActivity(String language) {
        this.executor = new TimerState();
        this.language = language;
        this.lifecycleHelper = new LifecycleHelper(this);
    }

    /**
     Creates a javascript interface for the web view.
     @return javascript interface
     */
    public AnalyticsBridge createJsInterface() {
        return new AnalyticsBridge();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    public void onUrlLoaded(String url) {}

    /** The page to load first: the intent's "webView.url.extra". */
    public String getContentUrl() {
        return getIntent().getStringExtra("webView.url.extra");
    }

    @Override
    public String getPageTitle() {
        return String.valueOf(getTitle());
    }

    @Override
    public Map getExtras() {
        return null;
    }

    public void handleUrl(String url) {
        switch (url) {
            case "rbtplus://terms": {
                String text = ConfigKeys.termsTextKey.getString();
                FaqContentActivity.startPage(this, this.getText(R.string.f_drawer_navigation_item_label_terms), text);
                break;
            }
            case "rbtplus://withdrawal": {
                String text = ConfigKeys.withdrawalTextKey.getString();
                FaqContentActivity.startPage(this, getText(R.string.f_drawer_navigation_item_label_withdrawal), text);
                break;
            }
            default: {
                if (url.startsWith("external")) {
                    Uri uri = Uri.parse(url.substring("external".length()));
                    Intent browse = new Intent(Intent.ACTION_VIEW, uri);
                    browse.addCategory(Intent.CATEGORY_BROWSABLE);
                    AnalyticsTracker.startActivitySafely(this, browse);
                }
                else if (url.startsWith("http") || url.startsWith("javascript")) {
                    loadUrlWithLanguage(url);
                }
                break;
            }
        }
    }

    @Override 
    public final void onBackPressed() {
        // Back walks the web history first and leaves the activity only when there is no page to
        // go back to.
        if (webView.canGoBack()) {
            Analytics.getInstance();
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        lifecycleHelper.restore(bundle);

        // Returns before any view is created, so webView and contentFlipper stay null. The null
        // checks in onPause, onResume and onDestroy cover that path.
        if (finishIfMissingExtra("webView.url.extra")) {
            return;
        }

        setContentView(R.layout.a_content_web);

        if (bundle != null) {
            this.url = bundle.getString("webView.save.url");
        }

        contentFlipper = (LoadingErrorContentViewFlipper) findViewById(R.id.shared_content_view_flipper);
        webView = new WebView(this);
        // the web view goes after the two existing children (loading and error views)
        if (contentFlipper.getChildCount() != 2) {
            throw new IllegalStateException();
        }
        contentFlipper.addView(webView, 2);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // Appends an app marker to the platform's default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " RbtPlus/3.66 (tmcz)");

        webView.setInitialScale(1);
        webView.setWebViewClient(new ContentWebViewClient(this));
    }

    @Override 
    public final void onDestroy() {
        // The executor is shut down and its handler's queued callbacks removed before the view is
        // torn down, so no pending task runs against a destroyed view.
        executor.resumed = false;
        executor.destroyed = true;
        executor.pendingTasks = null;
        final Handler handler = executor.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            executor.handler = null;
        }
        if (webView != null) {
            // Detached from its parent before destroy().
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override 
    public void onPause() {
        // Fails if the executor was already destroyed; resumed is cleared before the web view
        // pauses.
        if (executor.destroyed) {
            throw new IllegalStateException("WhenNotPausedExecutor already destroyed");
        }
        executor.resumed = false;
        if (webView != null) {
            webView.onPause();
            lifecycleHelper.pause();
        }
        super.onPause();
    }

    @Override 
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            lifecycleHelper.resume();
        }
        if (executor.destroyed) {
            throw new IllegalStateException("WhenNotPausedExecutor already destroyed");
        }
        // resumed is set only after the web view has resumed, so tasks run by drain find the view
        // running.
        executor.resumed = true;
        executor.drain();
    }

    @Override 
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        lifecycleHelper.save(bundle);

        // Saved only when non-null; onCreate reads it back under the same key.
        if (url != null) {
            bundle.putString("webView.save.url", url);
        }
    }

    public final void loadUrlWithLanguage(String url) {
        HashMap<String, String> headerMap = new HashMap<>();
        // Every load made through this method sends this header, with the value from a string
        // resource.
        headerMap.put("Accept-Language", getString(R.string.f_webview_initial_language));
        webView.loadUrl(url, headerMap);
    }

    public final void initWebView() {
        contentFlipper.setDisplayedChild(0);
        // A url restored in onCreate wins over the intent extra.
        if (TextUtils.isEmpty(url)) {
            url = getContentUrl();
        }
        // The interface is registered as "App" on each call, so a retry registers a fresh instance
        // under the same name.
        webView.addJavascriptInterface(createJsInterface(), "App");
        webView.setDownloadListener(new PdfDownloadListener(this));
        loadUrlWithLanguage(url);
    }
}
