package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.activity.SearchActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;

/**
 * A home tile: its landing page and the optional tag from the config entry "PAGE(tag)". A shop
 * tile's tag names the shop, a search tile's tag the query.
 */
public final class Tile implements TileAction {
    public final LandingPage page;
    public final String tag;

    public Tile(LandingPage page, String tag) {
        this.page = page;
        this.tag = tag;
    }

    @Override
    public void trackClick(Analytics analytics) {
    }

    @Override
    public Intent createIntent(Activity activity) {
        switch (page) {
            case SHOP:
                return ShopSwipeTabActivity.newIntent(activity).putExtra("shopId", tag);
            case SEARCH:
                return new Intent(activity, SearchActivity.class).putExtra("searchKey", tag == null ? "" : tag);
            default:
                return null;
        }
    }
}
