/*
 * Fills a plain text list with the tones fetched from the shop whose id the config key names, and
 * answers a tap by returning that tone to the calling activity. The fetched tones are kept in
 * sounds in the same order as the adapter's rows. A tap can therefore look up its tone by row
 * position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The background sound tab of the filter screen: the tones of the background-noise shop
 * (config backgroundNoise.shopId); a tap ends the screen with the sound as "backgroundNoise".
 */
public final class DefaultFilterTabFragment extends ListFragment {
    /**
     * Holds one entry per adapter row, in row order, so a row position indexes it directly. It
     * stays empty until the response arrives.
     */
    public final List<Song> sounds = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        setListAdapter(adapter);
        // The response comes later. Once the fragment is no longer attached, it is dropped rather
        // than written into a list that is no longer shown.
        Response.Listener listener = response -> {
            if (!isAdded()) {
                return;
            }
            // Both lists are cleared before refilling, so a repeated response replaces the rows
            // instead of appending to them, and positions stay aligned.
            sounds.clear();
            sounds.addAll(((ItemInfo) response).items);
            adapter.clear();
            for (Song sound : sounds) {
                adapter.add(sound.getTitle());
            }
        };
        String url = ImageUrlHelper.buildShopUrl(ConfigKeys.backgroundNoiseShopId.getString());
        // A failed request goes only to AnalyticsTracker.logError, leaving the list empty.
        RbtPlusApplication.instance.addRequest(new AuthRequest(0, url, new ItemInfoBuilder(), AnalyticsTracker::logError, listener));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        // The position is the adapter's row, and sounds was filled in that same order.
        Song sound = sounds.get(position);
        Intent data = new Intent().putExtra("backgroundNoise", new BackgroundNoise(sound.getTitle(), sound.getCoverId(), sound.getStreamUrl()));
        requireActivity().setResult(Activity.RESULT_OK, data);
        requireActivity().finish();
    }
}
