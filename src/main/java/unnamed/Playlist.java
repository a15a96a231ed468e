package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist row (ItemViewHolder mode 0): its image, its title and the track its play button
 * previews.
 */
public final class Playlist implements Parcelable {
    public String imageUrl;
    public String title;
    public PlaylistItem item;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.item == null ? null : this.item.url);
    }
}
