package unnamed;

import com.altarel.mobile.android.rbtplus.ui.widget.FlipItem;

/**
 * Binds the front side of a flip tile: its image, fetched from the image server.
 */
public final class FrontViewBinder {
    public final FlipItem flipItem;

    public FrontViewBinder(FlipItem flipItem) {
        this.flipItem = flipItem;
    }

    public void setImageUrl(String url) {
        this.flipItem.imageView.setImageUrl(url, com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication.instance.getApiClient());
    }
}
