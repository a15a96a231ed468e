package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pageable list of tones; a tapped tone opens its detail screen with shop entry tracking.
 */
public class ShopTonesFragment extends RequestListFragment implements AdapterView.OnItemClickListener, ItemClickListener {
    public ShopTonesFragment() {
        super(new ItemInfoBuilder(), 1);
    }

    @Override
    public final CharSequence getTitle() {
        return getText(2131952103);
    }

    @Override
    public final ListAdapter createAdapter(Context context) {
        return new ItemHolder(context, 2131624120, this);
    }

    @Override
    public final boolean showTitle() {
        return !getResources().getBoolean(2131034120);
    }

    @Override
    public final void onResult(Object itemInfo, ListAdapter adapter) {
        ItemInfo item = (ItemInfo)itemInfo;
        ((ItemHolder)adapter).setItems(item.items);
    }

    @Override
    public final boolean isPagingEnabled() {
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Object obj = adapterView.getItemAtPosition(index);
        // Rows that are not Song items are ignored on click.
        if (obj instanceof Song) {
            launchShopActivity(ContextUtils.findActivity(view.getContext()), (Song)obj);
        }
    }

    @Override
    public final void onItemClick(View view, Object item) {
        launchShopActivity(ContextUtils.findActivity(view.getContext()), (Song)item);
    }

    @Override
    public final Map<String, String> getShopParams() {
        Map<String, String> params = new HashMap<>();
        params.put(getString(2131952520), getArguments().getString("shopId"));
        params.put(getString(2131952521), getArguments().getString("shopTitle"));
        return params;
    }

    @Override
    public final String getPageName() {
        return getArguments().getString("pageName");
    }

    public final void launchShopActivity(FragmentActivity activity, Song item) {
        Analytics.getInstance();
        item.getId();
        Intent showTone = ShowToneActivity.newIntent(activity, item, getPageName());

        boolean shouldTrack = true;
        String shopId = getArguments().getString("shopId");
        String currentShopId = activity.getIntent().getStringExtra("shopId");
        // Tracking is turned off only when the activity was opened for a different shop; a missing
        // shopId extra keeps it on.
        if (currentShopId != null && !currentShopId.equals(shopId)) {
            shouldTrack = false;
        }
        AnalyticsTracker.prepareIntent(showTone, shouldTrack, activity, EntrySource.SHOP, shopId);

        activity.startActivity(showTone);
    }
}
