/*
 * Fragment for a detail screen that shows a promotion's title, artist and artwork above a
 * single-section item list. requestData hides the full-song view, shows progress and calls
 * ApiClient.fetchProfile through a ServiceRequest wrapping a DispatchingCallback for this
 * fragment. bindData takes a pair: it fills the header from the first element and the list from
 * the second, then shows the full-song view again. Data is requested again on each resume when the
 * feature flag is on and the profile is not blocked, and after request code 1 returns OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.toolbox.ImageLoader;
import com.google.protobuf.ByteString;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;

public class ResultDetailFragment extends BaseResultFragment {

    /**
     * Index of the only section, the one createAdapter adds.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ItemAdapter createAdapter(Context context) {
        // The adapter gets exactly one ItemHolder section, which bindData later fetches by
        // DEFAULT_INDEX and fills.
        ItemHolder holder = new ItemHolder(context, R.layout.list_item_search_result,
                this);
        final ItemAdapterBuilder builder = new ItemAdapterBuilder();
        builder.items.add(holder);
        return builder.build();
    }

    @Override
    public final void bindData(Pair data, ItemAdapter adapter) {
        PromotionItem item = (PromotionItem) data.first;
        ItemInfo itemInfo = (ItemInfo) data.second;

        Activity activity = requireActivity();

        TextView artistView = (TextView) activity.findViewById(R.id.artist);
        TextView titleView = (TextView) activity.findViewById(R.id.title);
        BetterNetworkImageView artworkView = (BetterNetworkImageView) activity.findViewById(R.id.artwork);

        titleView.setText(item.getTitle());

        // The artist is held either as a String or as encoded text that is decoded on demand
        Object artistRef = item.artist;
        String artist;
        // The decoded text is cached back only when the bytes are valid UTF-8. Invalid bytes are
        // decoded afresh on every bind, with replacement characters where decoding fails.
        if (artistRef instanceof String) {
            artist = (String) artistRef;
        } else {
            ByteString encoded = (ByteString) artistRef;
            artist = encoded.toStringUtf8();
            if (encoded.isValidUtf8()) {
                item.artist = artist;
            }
        }
        artistView.setText(artist);

        ImageLoader options = RbtPlusApplication.instance.getApiClient();
        artworkView.setImageUrl(ImageUrlHelper.resolve(item.getArtworkPath()), options);

        ItemHolder holder = (ItemHolder) adapter.getSection(DEFAULT_INDEX);
        holder.setItems(itemInfo.items);
        ((ViewGroup) requireActivity().findViewById(R.id.view_full_song)).setVisibility(View.VISIBLE);
    }

    public final void requestData() {
        Activity activity = requireActivity();
        ((ViewGroup) activity.findViewById(R.id.view_full_song)).setVisibility(View.GONE);
        // The full-song view stays hidden and progress stays shown until bindData makes the view
        // visible again.
        showProgress();

        DispatchingCallback callback = new DispatchingCallback(this);
        ServiceRequest callback2 = new ServiceRequest(executor, callback, callback, 4);
        ApiClient.fetchProfile(callback2, callback2);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before any reload starts.
        super.onActivityResult(requestCode, resultCode, data);

        // Reload once request 1 comes back successfully
        if (requestCode == 1 &&
                resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        ContactData contactData = ApiClient.instance.getProfile();
        boolean enabled = FeatureFlags.instance.isEnabled();

        // Both conditions are checked on every resume, so returning to the screen fetches the data
        // again.
        if (enabled && !RbtHelper.isBlocked(contactData)) {
            requestData();
        }
    }
}
