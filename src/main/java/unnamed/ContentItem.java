package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A content row (ItemViewHolder's other modes, ItemViewHolder3): its title, its image by id and
 * the address its play button previews.
 */
public final class ContentItem implements Parcelable {
    public String imageId;
    public String title;
    public String playbackUrl;

    public String getTitle() {
        return this.title;
    }

    public String getImageUrl() {
        return ImageUrlHelper.resolve(this.imageId);
    }

    public String getPlaybackUrl() {
        return this.playbackUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageId);
        dest.writeString(this.title);
        dest.writeString(this.playbackUrl);
    }
}
