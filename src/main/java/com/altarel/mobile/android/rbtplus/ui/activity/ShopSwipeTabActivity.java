/*
 * Shows the shop list as swipeable pages in a ViewPager, with a LoadingErrorContentViewFlipper
 * switching between a loading child and the content child. onCreate either parses a list saved as
 * protobuf bytes by onSaveInstanceState and calls showShops at once, or calls loadShops, which
 * queues an AuthRequest whose two listeners are a DispatchingCallback built on this activity.
 * showShops builds the ShopPagerAdapter, moves to the page of the shop named by the "shopId"
 * extra, and shows the content child. gridMode comes from the intent or the saved state, is forced
 * off when the toggle resource is false, and is flipped from the menu, with the adapter told to
 * refresh its pages. onResume sends users to login or to a startup check unless anonymous browsing
 * is allowed.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import unnamed.AppMode;
import unnamed.ApiClient;
import unnamed.Analytics;
import unnamed.AuthRequest;
import unnamed.BaseNavActivity;
import unnamed.ConfigKeys;
import unnamed.ContactData;
import unnamed.DispatchingCallback;
import unnamed.FeatureFlags;
import unnamed.ImageUrlHelper;
import unnamed.RbtHelper;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchTextWatcher;
import unnamed.Shop;
import unnamed.ShopList;
import unnamed.ShopPagerAdapter;
import unnamed.ShopResponseParser;
import unnamed.StartupCheckFragment;

public class ShopSwipeTabActivity extends BaseNavActivity {

    public static final int DEFAULT_TAB;

    /**
     * Child 0 is shown while shops load and child 2 once they are shown. onCreate requires the
     * layout to give the flipper exactly two children before inflating one more, so the inflated
     * content sits at index 2.
     */
    public LoadingErrorContentViewFlipper flipper;

    public ViewPager viewPager;
    /**
     * Set in onCreate only from saved state, and written back as protobuf bytes by
     * onSaveInstanceState when non-null. showShops reads it with no null check, so it must be set
     * before that method runs.
     */
    public ShopList shopList;
    /**
     * Read from a resource in onCreate and passed to the adapter; when true, showShops puts shop i
     * on page i + 1.
     */
    public boolean hasLeadingPage;
    public ShopPagerAdapter pagerAdapter;
    public boolean gridMode = true;
    /**
     * When false, onCreate forces gridMode off, the menu toggle stays hidden and the search box in
     * the content view is shown instead.
     */
    public boolean gridToggleEnabled = true;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * The gridMode extra is only written when the config turns the grid off, because onCreate
     * treats a missing extra as true.
     */
    public static Intent newIntent(Context context) {
        final boolean useGrid = ConfigKeys.shopShowGridViewByDefault.isEnabled();
        Intent intent = new Intent(context, ShopSwipeTabActivity.class);

        if (!TextUtils.isEmpty(null)) {
            intent.putExtra("shopId", (String) null);
        }

        if (!useGrid) {
            intent.putExtra("gridMode", false);
        }

        return intent;
    }

    /**
     * Shows the flipper's first child, then builds the shops URL from the "shopId" extra (null
     * when the extra is absent) and queues the request with the application. The same callback
     * object is passed as both listeners.
     */
    public final void loadShops() {
        flipper.setDisplayedChild(0);
        String shopId = getIntent().getStringExtra("shopId");
        String url = ImageUrlHelper.buildShopsUrl(shopId);

        DispatchingCallback callback = new DispatchingCallback(this);
        ShopList defaultInstance = ShopList.DEFAULT_INSTANCE;
        ShopResponseParser parser = new ShopResponseParser();
        AuthRequest request = new AuthRequest(0, url, parser, callback, callback);

        RbtPlusApplication.instance.addRequest(request);
    }

    /**
     * Must run after shopList is set; it replaces any earlier adapter with one built from the
     * current list and hasLeadingPage.
     */
    public final void showShops() {
        pagerAdapter = new ShopPagerAdapter(this, getSupportFragmentManager(), shopList, hasLeadingPage);
        viewPager = (ViewPager) ActivityCompat.requireViewById(this, 2131427709);
        viewPager.setAdapter(pagerAdapter);

        String selectedShopId = getIntent().getStringExtra("shopId");
        // Without a "shopId" extra the pager stays on its default page.
        if (null != selectedShopId) {
            for (int index = 0; shopList.getShopCount() > index; ++index) {
                String shopId = ((Shop) shopList.items.get(index)).getId();

                if (selectedShopId.equals(shopId)) {
                    // With a leading page, the shop at index 2 is shown on page 3. The loop stops
                    // at the first matching id, and a missing id leaves the pager on its default
                    // page.
                    viewPager.setCurrentItem(hasLeadingPage ? ++index : index);
                    break;
                }
            }
        }

        // The content child is shown only after the adapter and the current page are in place.
        flipper.setDisplayedChild(2);
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again so the icon matches the new mode.
     * Before showShops has run the adapter is null and only the flag changes.
     */
    public final void toggleGridMode() {
        gridMode = !gridMode;
        invalidateOptionsMenu();
        Analytics.getInstance();
        PagerAdapter adapter = pagerAdapter;
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean supportsAppMode(AppMode mode) {
        return mode == AppMode.CONTENT_FIRST;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before anything else so both showShops paths see the same value.
        hasLeadingPage = getResources().getBoolean(2131034134);

        // On recreation gridMode falls back to true when the key is absent. Shop bytes are present
        // only if a list existed at save time.
        if (savedInstanceState != null) {
            gridMode = savedInstanceState.getBoolean("toggle.view.grid.enabled", true);
            byte[] shopListStream = savedInstanceState.getByteArray("shop.list");
            if (shopListStream != null) {
                try {
                    ShopList defaultInstance = ShopList.DEFAULT_INSTANCE;
                    ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
                    shopList = (ShopList) ShopList.PARSER.parseFrom(shopListStream, registry);
                } catch (InvalidProtocolBufferException e) {
                    // A parse failure is rethrown unchecked, so onCreate fails instead of falling
                    // back to loadShops.
                    throw new RuntimeException(e);
                }
            }
        } else {
            gridMode = getIntent().getBooleanExtra("gridMode", true);
        }

        // Read after the intent or saved value so this resource flag takes precedence: with the
        // toggle disabled, grid mode is off regardless of what was saved.
        gridToggleEnabled = getResources().getBoolean(2131034120);
        if (!gridToggleEnabled) {
            gridMode = false;
        }
        setContentView(2131624042);
        flipper = (LoadingErrorContentViewFlipper) ActivityCompat.requireViewById(this, 2131427713);
        // The layout must give the flipper exactly two children; the inflate below adds the third,
        // which showShops reaches as child 2.
        if (flipper.getChildCount() != 2) {
            throw new IllegalStateException();
        }
        View.inflate(flipper.getContext(), 2131623980, flipper);

        boolean showTabs = getResources().getBoolean(2131034131);
        configureNavigation(showTabs ? 1 : 3, showTabs, getText(2131951710));
        // Without the grid toggle, the search box inside the inflated content is made visible and
        // wired up. Threshold 1 offers suggestions from the first typed character.
        if (!gridToggleEnabled) {
            View findViewById = flipper.findViewById(2131428015);
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) findViewById.findViewById(2131428011);
                autoCompleteTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(this, 2131230858));
                autoCompleteTextView.setAdapter(createSuggestionsAdapter());
                autoCompleteTextView.setThreshold(1);
                autoCompleteTextView.addTextChangedListener(new SearchTextWatcher(this,1));
                autoCompleteTextView.setOnItemClickListener(new SearchItemClickListener(this, autoCompleteTextView, 1));
                autoCompleteTextView.setOnEditorActionListener(new SearchEditorActionListener(this, autoCompleteTextView));
            }
        }

        // A restored list skips the network request.
        if (shopList != null) {
            showShops();
        } else {
            loadShops();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The item is only made visible when the toggle is enabled. Its icon tracks gridMode and
        // is redrawn after toggleGridMode calls invalidateOptionsMenu.
        if (gridToggleEnabled) {
            MenuItem toggleDisplayMenuItem = menu.findItem(2131428175);
            toggleDisplayMenuItem.setVisible(true);
            toggleDisplayMenuItem.setIcon(gridMode ? 2131231058 : 2131231041);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2131428175) {
            toggleGridMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns at once when anonymous browsing is allowed. Otherwise a failed FeatureFlags check
     * starts the login screen. A passing check adds a StartupCheckFragment when the profile needs
     * one, and otherwise clears the application's paused flag.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (ConfigKeys.homepageAllowAnonymousBrowsing.isEnabled()) {
            return;
        }

        if (!FeatureFlags.instance.isEnabled()) {
            Intent intent = AuthenticationActivity.createIntent(this, "com.altarel.mobile.android.rbtplus.LOGIN");
            startActivity(intent);
        } else {
            // A user who signed in from here has no profile held yet: nothing to check before it loads.
            ContactData profile = ApiClient.instance.getProfile();
            if (RbtHelper.needsStartupCheck(profile)) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("StartupCheckFragment");
                // The tag lookup keeps each resume from adding another StartupCheckFragment while
                // one is already attached.
                if (null == fragment) {

                    fragment = StartupCheckFragment.newInstance(profile);
                    fragmentManager.beginTransaction().add(fragment, "StartupCheckFragment").commit();
                }
            } else {
                RbtPlusApplication.instance.paused = false;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("toggle.view.grid.enabled", gridMode);
        ShopList savedList = shopList;

        if (null != savedList) {
            // Saved as protobuf bytes so onCreate can parse the list back and skip reloading it.
            outState.putByteArray("shop.list", savedList.toByteArray());
        }
    }


}
