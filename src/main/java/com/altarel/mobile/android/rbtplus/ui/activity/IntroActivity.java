/*
 * Hosts an intro web page and turns the URLs handed to handleUrl into app actions: starting the
 * register, selection, tutorial or shop flows, loading the register page, or fetching the profile.
 * Each flow launch first sets the application's AppMode, tags the intent for analytics and starts
 * it for result with request code 2. onActivityResult then adds the subscription fragment when
 * such a flow returns RESULT_OK. The page title depends on both the URL given to createIntent and
 * the first URL loaded, and the app mode is TUTORIAL from onCreate until onPause resets it to NONE
 * on finishing.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.Map;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppMode;
import unnamed.ContactSelection;
import unnamed.DispatchingCallback;
import unnamed.EntrySource;
import unnamed.ImageUrlHelper;
import unnamed.ServiceRequest;
import unnamed.SubscribeFragment;
import unnamed.WebContentActivity;

public final class IntroActivity extends WebContentActivity {
    /**
     * Holds the first URL reported to onUrlLoaded, stays null until then, and is compared with
     * getContentUrl() in getPageTitle.
     */
    public String url;

    public IntroActivity() {
        super(null);
    }

    @Override
    public final Map getExtras() {
        return null;
    }

    // The first loaded page is remembered; later loads only touch analytics.
    @Override
    public final void onUrlLoaded(String str) {
        if (this.url == null) {
            this.url = str;
        } else {
            Analytics.getInstance().getClass();
            Analytics.getInstance();
            Analytics analytics = Analytics.getInstance();
            getPageTitle();
            analytics.getClass();
        }
    }

    @Override
    public final void handleUrl(String str) {
        Intent intent;
        RbtPlusApplication rbtPlusApplication = RbtPlusApplication.instance;
        str.getClass();
        // 65535 is the largest char and matches none of the cases 0 to 7 below, so any URL not
        // listed falls to the default branch and goes to super.handleUrl.
        char c = 65535;
        switch (str) {
            case "rbtplus://subscribe":
                c = 0;
                break;
            case "rbtplus://selectIgt":
                c = 1;
                break;
            case "rbtplus://selectRbt":
                c = 2;
                break;
            case "rbtplus://register":
                c = 3;
                break;
            case "rbtplus://tutorial":
                c = 4;
                break;
            case "rbtplus://start_app":
                c = 5;
                break;
            case "rbtplus://promotion":
                c = 6;
                break;
            case "rbtplus://contentFirst":
                c = 7;
                break;
            default:
                break;
        }
        // Cases 0, 3 and 5 act and return at once; the others set an AppMode and build an intent
        // that the shared code after this switch tags and starts.
        switch (c) {
            case 0:
                startActivityForResult(AuthenticationActivity.createIntent(this, "com.altarel.mobile.android.rbtplus.REGISTER"), 2);
                return;
            case 1:
                rbtPlusApplication.setState(AppMode.SELECT_IGT);
                intent = new Intent(this, SpecialSelectIgtFlowActivity.class);
                break;
            case 2:
                rbtPlusApplication.setState(AppMode.SELECT_RBT);
                intent = new Intent(this, SelectRbtIntroFlowActivity.class);
                break;
            case 3:
                loadUrlWithLanguage(ImageUrlHelper.pageUrl("register"));
                return;
            case 4:
                rbtPlusApplication.setState(AppMode.TUTORIAL);
                intent = new Intent(this, TutorialHomeActivity.class);
                break;
            case 5:
                // Shows the flipper's first child while the profile is fetched, with one
                // DispatchingCallback passed as both callbacks of the request; onActivityResult
                // repeats these steps for request code 1 with RESULT_OK.
                this.contentFlipper.setDisplayedChild(0);
                DispatchingCallback dispatchingCallback = new DispatchingCallback(this);
                ServiceRequest serviceRequest = new ServiceRequest(this.executor, dispatchingCallback, dispatchingCallback, 4);
                ApiClient.fetchProfile(serviceRequest, serviceRequest);
                return;
            // The promotion link opens the same IGT selection flow as selectIgt.
            case 6:
                rbtPlusApplication.setState(AppMode.SELECT_IGT);
                intent = new Intent(this, SpecialSelectIgtFlowActivity.class);
                break;
            case 7:
                rbtPlusApplication.setState(AppMode.CONTENT_FIRST);
                intent = ShopSwipeTabActivity.newIntent(this);
                Analytics.getInstance().getClass();
                break;
            default:
                super.handleUrl(str);
                return;
        }
        AnalyticsTracker.prepareIntent(intent, true, this, EntrySource.SUBSCRIPTION, rbtPlusApplication.state.toString());
        // A flow that ends with a pick (RESULT_OK) goes on to the subscription, as the register page
        // does (request code 2 in onActivityResult).
        startActivityForResult(intent, 2);
    }

    @Override
    public final String getPageTitle() {
        // A register-page extra always gives the second string; otherwise the first is used while
        // no page has loaded or the first loaded page equals getContentUrl(), and the second once
        // some other page loaded first.
        int i;
        if (!getIntent().getStringExtra("webView.url.extra").equals(ImageUrlHelper.pageUrl("register"))) {
            String str = this.url;
            i = (str == null || str.equals(getContentUrl())) ? 2131952604 : 2131952629;
        } else {
            i = 2131952629;
        }
        return getString(i);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        SubscribeFragment subscriptionFragment2;
        // Only RESULT_OK (-1) for request code 2 adds the subscription fragment, and the tag
        // lookup stops a repeated result from adding a second copy.
        super.onActivityResult(i, i2, intent);
        if (i != 1) {
            if (i == 2 && i2 == -1) {
                FragmentManager H = getSupportFragmentManager();
                if (H.findFragmentByTag("ActivationFragment") == null) {
                    subscriptionFragment2 = SubscribeFragment.newInstance(ContactSelection.current, 0);
                    H.beginTransaction().add(0, subscriptionFragment2, "ActivationFragment").commit();
                }
            }
        } else if (i2 == -1) {
            this.contentFlipper.setDisplayedChild(0);
            DispatchingCallback dispatchingCallback = new DispatchingCallback(this);
            ServiceRequest serviceRequest = new ServiceRequest(this.executor, dispatchingCallback, dispatchingCallback, 4);
            ApiClient.fetchProfile(serviceRequest, serviceRequest);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The mode is set before super.onCreate; if the base class finishes the activity, the web
        // view is never initialized.
        RbtPlusApplication.instance.setState(AppMode.TUTORIAL);
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        initWebView();
    }

    @Override
    public final void onPause() {
        WebView webView = this.webView;
        if (webView != null) {
            // The page's resetPreview script runs on every pause, but the mode is reset only when
            // finishing, not when a started flow merely covers this activity.
            webView.loadUrl("javascript:resetPreview();");
        }
        if (isFinishing()) {
            RbtPlusApplication.instance.state = AppMode.NONE;
        }
        super.onPause();
    }

    /**
     * Stores the URL under the key getPageTitle reads back; it must not be null, since
     * getPageTitle calls equals on it.
     */
    public static Intent createIntent(Context context, String str) {
        Intent intent = new Intent(context, IntroActivity.class);
        intent.putExtra("webView.url.extra", str);
        return intent;
    }
}
