/*
 * Turns a deep-link URI into an Intent for one of the app's screens, then either starts that
 * screen directly or restarts the app through the splash screen carrying it. buildIntent reduces
 * the URI to a list of path segments and drops an optional leading version segment. It then
 * switches on the first remaining segment, with later segments and query parameters choosing
 * sub-screens and extras. Any route it does not recognise yields null. onCreate and onNewIntent
 * share one routing path, and the activity finishes itself after every routing attempt, so it
 * never stays on screen.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ConfigKeys;
import unnamed.BaseActivity;
import unnamed.EntrySource;
import unnamed.AnalyticsTracker;
import unnamed.ShopNameProvider;

public class DeepLinkSwitchBoardActivity extends BaseActivity implements ShopNameProvider {

    /**
     * Matches a whole segment such as "v3"; the digits give the minimum parser version the link
     * needs.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("v(\\d+)");

    /**
     * Returns null for opaque URIs, for links with no segments, for versions above 4 and for any
     * route or sub-route not handled below, so callers must handle null.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        // Opaque URIs have no "/" after the scheme and so no path segments to route on.
        if (uri.isOpaque()) {
            return null;
        }

        String scheme = uri.getScheme();
        String host = uri.getAuthority();

        List<String> encodedPath;
        List<String> segments;

        // Non-http schemes carry the first path element in the authority
        if (host == null || scheme == null || scheme.startsWith("http")) {
            segments = uri.getPathSegments();
        } else {
            encodedPath = uri.getPathSegments();
            // A new list is built so the authority can go first; its capacity leaves room for that
            // one extra element.
            segments = new ArrayList<>(encodedPath.size() + 1);
            segments.add(host);
            segments.addAll(encodedPath);
        }

        if (segments.isEmpty()) {
            return null;
        }

        String target = segments.get(0);
        Matcher matcher = VERSION_PATTERN.matcher(target);
        // matches() needs the whole segment to fit, so "v2x" or "home" are not version segments
        // and are routed as they are.
        if (matcher.matches()) {
            int version = Integer.parseInt(matcher.group(1));
            // Links that need a parser newer than version 4 are refused outright: v5/home returns
            // null, while v4/home routes to home.
            if (version > 4) {
                Log.w(
                    "RbtPlus",
                    "URL requires minimum parser version "
                        + version
                        + ", but parser supports only version "
                        + 4
                        + ". Rejecting deep link."
                );
                return null;
            }

            // Drops the version segment so that index 0 is the route again; segments is only read
            // after this, so working on a subList view is enough.
            segments = segments.subList(1, segments.size());

            // A link made only of a version, such as v2, has no route.
            if (segments.isEmpty()) {
                return null;
            }

            target = segments.get(0);
        }

        Intent intent = null;

        // A target that matches no case leaves intent null.
        switch (target) {
            case "home":
                intent = HomeActivity.createIntent(context);

                // home/promotionPopup/summer puts promotionPopupId "summer"; the intent then
                // carries that id but no longer carries the sourceIsGlobal flag that createIntent
                // set.
                if (segments.size() >= 3 && "promotionPopup".equals(segments.get(1))) {
                    intent.putExtra("promotionPopupId", segments.get(2));
                    intent.removeExtra("sourceIsGlobal");
                }
                break;
            case "shop":
                // Starts from the configured default, which the mode query parameter can override.
                boolean grid = ConfigKeys.shopShowGridViewByDefault.isEnabled();
                // grid, shopId and mode stay in scope for the later cases of this switch; the rbt
                // case reuses shopId and mode but assigns them before reading.
                String shopId = null;
                if (segments.size() >= 3 && "id".equals(segments.get(1))) {
                    shopId = segments.get(2);
                }

                String mode = uri.getQueryParameter("mode");
                if (mode != null) {
                    // grid and tiles both select grid, and list selects list; any other value
                    // keeps the configured default. Example: shop/id/7?mode=list gives shopId 7
                    // and gridMode false.
                    switch (mode) {
                        case "grid":
                        case "tiles":
                            grid = true;
                            break;
                        case "list":
                            grid = false;
                            break;
                    }
                }

                intent = new Intent(context, ShopSwipeTabActivity.class);
                // Only a non-empty shop id is passed on, and gridMode is written only when false,
                // so a grid launch carries no gridMode extra.
                if (!TextUtils.isEmpty(shopId)) {
                    intent.putExtra("shopId", shopId);
                }
                if (!grid) {
                    intent.putExtra("gridMode", false);
                }
                break;
            case "rbt":
                // A missing sub-route becomes "", which matches no case and leaves intent null.
                if (segments.size() > 1) {
                    mode = segments.get(1);
                } else {
                    mode = "";
                }
                switch (mode) {
                    case "id":
                        // Here shopId holds a tone id: rbt/id/123 opens ShowToneActivity with
                        // toneId "123".
                        if (segments.size() >= 3) {
                            shopId = segments.get(2);
                        } else {
                            shopId = null;
                        }
                        if (shopId != null) {

                            // The page name defaults to the resource string but is taken from the
                            // context when the context supplies one; from onNewIntent the context
                            // is this activity, whose getPageTitle returns that same string.
                            String shopName = context.getString(R.string.shop_default_name);
                            if (context instanceof ShopNameProvider) {
                                shopName = ((ShopNameProvider) context).getPageTitle();
                            }

                            intent = new Intent(context, ShowToneActivity.class);
                            intent.putExtra("toneId", shopId);
                            intent.putExtra("shopPageName", shopName);

                        }
                        break;

                    case "search":
                        // term takes precedence over artist
                        String term = uri.getQueryParameter("term");
                        // isEmpty treats an empty term like a missing one, so
                        // rbt/search?term=&artist=X goes to the artist list; with neither
                        // parameter, intent stays null.
                        boolean isTermPresent = !TextUtils.isEmpty(term);
                        if (isTermPresent) {
                            intent = new Intent(context, SearchActivity.class);
                            intent.putExtra("searchKey", term);
                        } else {
                            term = uri.getQueryParameter("artist");
                            boolean isArtistPresent = !TextUtils.isEmpty(term);
                            if (isArtistPresent) {
                                intent = new Intent(context, ArtistToneListActivity.class);
                                intent.putExtra("artistName", term);
                            }
                        }
                        break;
                }
                break;
            case "faq":
                // faq/<page> opens that page, while a bare faq opens the list.
                if (segments.size() >= 2) {
                    String param = segments.get(1);

                    CharSequence title = uri.getQueryParameter("title");
                    // A title is chosen only when the link gives none: either configured terms key
                    // gets the terms-and-conditions title, the withdrawal key gets the withdrawal
                    // title, and any other page gets the generic FAQ title.
                    if (title == null) {
                        title = context.getText(
                            param.equals(ConfigKeys.termsTextKey.getString())
                                        || param.equals(ConfigKeys.karaokeContestTermsTextKey.getString())
                                ? R.string.tc_title
                                : (param.equals(ConfigKeys.withdrawalTextKey.getString())
                                ? R.string.settings_withdrawal_title
                                : R.string.settings_faq_entry
                            )
                        );
                    }
                    intent = FaqContentActivity.createIntent(context, title, param);
                } else {
                    intent = new Intent(context, FaqListActivity.class);
                }
                break;
            case "ugcLibrary":
                intent = new Intent(context, PersonalMessagesLibraryActivity.class);
                break;
            case "rbtLibrary":
                intent = new Intent(context, UserLibraryActivity.class);
                break;
            case "settings":
                String childTarget;
                // A missing child becomes "", which matches no case, so a bare settings link
                // returns null, as does an unknown child.
                if (segments.size() > 1) {
                    childTarget = segments.get(1);
                } else {
                    childTarget = "";
                }

                switch (childTarget) {
                    case "default":
                        intent = DefaultSettingsActivity.createIntent(context);
                        break;

                    case "callers":

                        intent = new Intent(context, CallerListActivity.class);
                        break;
                    case "groups":
                        intent = new Intent(context, GroupListActivity.class);
                        break;
                    case "selectSpecialIgt":
                        intent = new Intent(context, SpecialSelectIgtFlowActivity.class);
                        break;
                    case "addressBookPick":
                        // The picker gets a null action, a checks value of 3 and a tracking id
                        // equal to the title resource's integer id.
                        intent = new Intent(context, PickContactActivity.class)
                            .setAction(null)
                            .putExtra(
                                "checks",
                                3
                            )
                            .putExtra(
                                "trackingId",
                                R.string.settings_caller_picker_title
                            );
                        break;
                    case "myAccount":
                        intent = new Intent(context, AccountAdminActivity.class)
                            .putExtra("forwardIntent", "");
                        break;
                }

                break;
        }
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sends the launching intent down the same routing path as later deliveries.
        super.onCreate(savedInstanceState);

        onNewIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri uri = intent.getData();
        // A launch with no data URI has nothing to route, so it closes at once.
        if (uri == null) {
            finish();
            return;
        }

        Intent forward = buildIntent(this, uri);

        // activeInstances rises in HomeActivity.onCreate and falls in its onDestroy, so a positive
        // value means a home screen is alive.
        boolean isLaunched = HomeActivity.activeInstances > 0;
        // Evaluated as (home alive and no pending app state) or app paused. In that case the
        // target starts on top of the existing task; otherwise the app restarts from the splash
        // screen. A null target in this branch starts nothing.
        if (isLaunched && !RbtPlusApplication.instance.hasState() || RbtPlusApplication.instance.paused) {
            if (forward != null) {
                AnalyticsTracker.prepareIntent(
                    forward, true, null, EntrySource.DEEP_LINK, uri.getQueryParameter("sourceInfo")
                );
                startActivity(forward);
            }
        } else {
            // Clearing the task gives the app a fresh start; the splash receives the deep-link
            // analytics data and, when there is one, the routed intent under forwardIntent.
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            AnalyticsTracker.prepareIntent(
                intent, true, null, EntrySource.DEEP_LINK, uri.getQueryParameter("sourceInfo")
            );

            if (forward != null) {
                intent.putExtra("forwardIntent", forward);
            }

            startActivity(intent);
        }

        // Both branches end here, so this activity never remains in the back stack.
        finish();
    }

    @Override
    public final Map getExtras() {
        return null;
    }

    @Override
    public final Activity getActivity() {
        return this;
    }


    @Override
    public final String getPageTitle() {
        return getString(R.string.shop_default_name);
    }
}
