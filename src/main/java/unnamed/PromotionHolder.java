package unnamed;

import android.view.View;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;

/**
 * The holder of a promotion tile: the promotions of promotionId are fetched once at a time
 * (isLoading), the one picked (rotation selects among several) is shown with its link.
 */
public final class PromotionHolder extends TileViewHolder {
    public String promotionId;
    public boolean isLoading;
    public PromotionItem promotionData;
    public int rotation;
    public String link;

    public PromotionHolder(View view, TileType type, TileCallback callback) {
        super(view, type, callback);
    }

    /**
     * Shows promotionData: its title in the header when its flags' bit 0 is set, and its artwork.
     */
    public final void update() {
        View header = this.view.findViewById(R.id.promotionHeaderView);
        if ((this.promotionData.flags & 1) == 1) {
            ((TextView) header.findViewById(R.id.promotionHeaderLabel)).setText(this.promotionData.getTitle());
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        ((BetterNetworkImageView) this.view.findViewById(R.id.promotionImage)).setImageUrl(ImageUrlHelper.resolve(this.promotionData.getArtworkPath()), RbtPlusApplication.instance.getApiClient());
    }

    @Override
    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onTileClicked(this.type, this, this.promotionData);
        }
    }
}
