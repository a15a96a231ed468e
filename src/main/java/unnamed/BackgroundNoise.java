package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

/**
 * A background sound of the background-noise shop, handed back by the filter screen as the result
 * extra "backgroundNoise": its title, cover image and audio address.
 */
public final class BackgroundNoise implements Parcelable {
    public static final Creator<BackgroundNoise> CREATOR = new Creator<BackgroundNoise>() {
        @Override
        public BackgroundNoise createFromParcel(Parcel in) {
            return new BackgroundNoise(in.readString(), in.readString(), in.readString());
        }

        @Override
        public BackgroundNoise[] newArray(int size) {
            return new BackgroundNoise[size];
        }
    };

    public final String title;
    public final String imageUrl;
    public final String audioUrl;

    public BackgroundNoise(String title, String imageUrl, String audioUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
    }

    /**
     * A filter that lays this sound under the take, cut to the take's length.
     */
    public ShortTransform toTransform() {
        AudioSegment noise = new UriAudioSource(RbtPlusApplication.instance, Uri.parse(audioUrl), 0, 0);
        return new ShortTransform() {
            @Override
            public short[] transform(short[] samples) {
                return AudioSegment.mix(samples, noise.render(), samples.length);
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(imageUrl);
        out.writeString(audioUrl);
    }
}
