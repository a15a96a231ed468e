/*
 * Fragment that loads a shop's tone list and shows it in a grid, keeping the parsed list across
 * recreation as protobuf bytes in the saved state. refresh either reuses the cached list or queues
 * an authenticated request whose result arrives in onResponse, and both paths end in showTones,
 * which fills the adapter and shows the content. In tutorial mode, tapping a tone's name or artist
 * hands the tone id back to the calling activity and finishes it. In normal mode, that tap opens
 * the tone's detail screen with shop tracking data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;
import com.android.volley.Response;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that shows tones for a tone shop.
 */
public final class ShopToneGridFragment extends BaseSubscriptionFragment implements Response.Listener<Object>,
        ItemClickListener, View.OnClickListener {

    public static final int DEFAULT_POSITION;
    public ScrollView scrollView;
    public ToneGridAdapter adapter;
    /**
     * Consumed once in createContentView and then saved as false, so a recreated fragment does not
     * repeat the flip.
     */
    public boolean flipAfterLoad = true;
    /**
     * Cached list; null means nothing is loaded yet and makes refresh start a request.
     */
    public ItemInfo tones;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            byte[] bytes = savedInstanceState.getByteArray("tone.list");
            if (bytes != null) {
                try {
                    // Corrupt saved bytes are rethrown unchecked, so restoring fails loudly rather
                    // than showing an empty grid.
                    tones = (ItemInfo) ItemInfo.PARSER.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e);
                }
            }
            // Defaults to true when the key is absent.
            flipAfterLoad = savedInstanceState.getBoolean("flip.after.load", true);
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper loadingErrorContentViewFlipper) {

        if (RbtPlusApplication.instance.state == AppMode.TUTORIAL) {
            scrollView = (ScrollView) inflater.inflate(R.layout.tutorial_tone_shop, loadingErrorContentViewFlipper, false);

            TextView title = (TextView) scrollView.findViewById(R.id.title);
            String callerName = getArguments().getString("callerName");
            // A null or empty caller name selects the title string that has no caller placeholder.
            if (callerName == null || callerName.isEmpty()) {
                title.setText(getResources().getString(R.string.tutorial_tone_shop_title_no_caller));
            } else {
                title.setText(getResources().getString(R.string.tutorial_tone_shop_title, callerName));
            }
            EditText editText = (EditText) scrollView.findViewById(R.id.search_edit_text);
            editText.setOnEditorActionListener(new TutorialSearchActionListener(this));
        } else {
            scrollView = (ScrollView) inflater.inflate(R.layout.tone_shop, loadingErrorContentViewFlipper, false);
        }

        ViewGroup container = (ViewGroup) scrollView.findViewById(R.id.container);

        boolean flippingEnabled = ConfigKeys.shopGridViewFlippingEnabled.isEnabled();
        // Flips only when a flip is pending and the feature is on: pending true with the feature
        // off gives false.
        if (flipAfterLoad) {
            flipAfterLoad = flippingEnabled;
        }
        adapter = new ToneGridAdapter(container, flipAfterLoad, flippingEnabled, new GridFlipConfig(flippingEnabled), this);
        // Cleared here so later view recreations, such as returning from the back stack, do not
        // flip again.
        flipAfterLoad = false;

        View button = scrollView.findViewById(R.id.shop_grid_toggle_button);
        button.setOnClickListener(this);
        // Stays hidden until showTones knows whether the shop has more tones than the grid holds.
        button.setVisibility(View.GONE);

        return scrollView;
    }

    @Override
    public final void refresh(boolean reload) {
        // Dropping the cache forces the request branch below.
        if (reload) {
            tones = null;
        }

        if (this.tones == null) {
            showLoading();
            String url = ImageUrlHelper.buildShopUrl(getArguments().getString("shopId"));

            ItemInfo defaultTones = ItemInfo.DEFAULT_INSTANCE;
            ItemInfoBuilder toneHolderParser = new ItemInfoBuilder();
            DispatchingResultListener listener = new DispatchingResultListener(18, this);
            // This fragment is passed to the request as a listener, and onResponse casts the
            // parsed result to ItemInfo.
            AuthRequest request = new AuthRequest(0, url, toneHolderParser, listener, this);
            RbtPlusApplication.instance.addRequest(request);
        } else {
            showTones(this.tones);
        }
    }

    @Override
    public final void onResponse(Object responseObject) {
        showTones((ItemInfo) responseObject);
    }

    public final void showTones(ItemInfo tones) {
        this.tones = tones;
        // With no view, the list is still cached and is shown when refresh runs after the view
        // exists.
        if (scrollView != null) {
            adapter.setItems(tones.items);
            // Shown only when the shop reports more tones than the adapter holds, e.g. totalCount
            // 40 with 12 items shows it, 12 with 12 hides it.
            scrollView.findViewById(R.id.shop_grid_toggle_button).setVisibility(
                    tones.totalCount > ((ArrayList) adapter.items).size() ? View.VISIBLE : View.GONE);
            showContent();
        }
    }

    @Override
    public final Map getParameters() {
        Map hashMap = new HashMap();

        // Keys come from string resources and values from the fragment arguments, so a missing
        // argument is stored as null.
        hashMap.put(getString(R.string.ds_params_shop_id), getArguments().getString("shopId"));
        hashMap.put(getString(R.string.ds_params_shop_title), getArguments().getString("shopTitle"));

        return hashMap;
    }

    @Override
    public final void onItemClick(final View clickedView, Object clickedItem) {

        Song song = (Song) clickedItem;
        int viewId = clickedView.getId();
        if (viewId == R.id.tone_name || viewId == R.id.tone_artist) {

            if (RbtPlusApplication.instance.state == AppMode.TUTORIAL) {
                // Tutorial flow: the tone is recorded, and its id returns to the caller as this
                // activity's result before it finishes.
                ContactSelection.select(song);

                // Return it using data intent.
                Intent data = new Intent();
                data.putExtra("selectedTone", song.getId());
                data.setAction("com.altarel.mobile.android.rbtplus.TONE_SELECTED");
                final Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                Analytics analytics = Analytics.getInstance();
                song.getId();
                analytics.getClass();

                final Activity activity = requireActivity();
                Intent intent = ShowToneActivity.newIntent(activity, song, getTitle());
                String intentShopId = getArguments().getString("shopId");
                String trackerShopId = activity.getIntent().getStringExtra("shopId");
                // The flag is true when the host activity carries no shop id or the same shop id
                // as this fragment.
                AnalyticsTracker.prepareIntent(intent, trackerShopId == null || trackerShopId.equals(intentShopId),
                        activity, EntrySource.SHOP, intentShopId);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 is forwarded to the caller and finishes the
        // activity; a non-OK result for that code is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                final Activity activity = requireActivity();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.shop_grid_toggle_button) {
            ((ShopSwipeTabActivity) requireActivity()).toggleGridMode();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tones != null) {
            // Written as protobuf bytes that onCreate parses back.
            outState.putByteArray("tone.list", tones.toByteArray());
        }
        outState.putBoolean("flip.after.load", flipAfterLoad);
    }

    @Override
    public final void onDestroyView() {
        // View and adapter are released together; showTones checks scrollView first, so a late
        // response after this point only caches the list.
        scrollView = null;
        ((ArrayList) adapter.items).clear();
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final String getTitle() {
        // The same title is passed to the tone detail screen when a tone is opened.
        return getArguments().getString("pageName");
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
