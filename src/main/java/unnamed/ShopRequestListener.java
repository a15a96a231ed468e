package unnamed;

import com.android.volley.Response;

/**
 * Takes an answer of the home screen's requests: with the two-argument form the shop list,
 * with the one-argument form the tone of the week (the first tone of its shop); then shows what
 * the screen holds.
 */
public final class ShopRequestListener implements Response.Listener {
    public final ShopFragment fragment;
    public final boolean shopList;

    public ShopRequestListener(ShopFragment fragment, Object unused) {
        this.fragment = fragment;
        this.shopList = true;
    }

    public ShopRequestListener(ShopFragment fragment) {
        this.fragment = fragment;
        this.shopList = false;
    }

    @Override
    public void onResponse(Object response) {
        if (shopList) {
            fragment.shopList = (ShopList) response;
        } else {
            fragment.promoFetched = true;
            java.util.List<Song> tones = ((ItemInfo) response).items;
            fragment.promo = tones.isEmpty() ? null : tones.get(0);
        }
        fragment.refreshViews();
    }
}
