/*
 * Carries a chosen voice filter and its shown label between screens through a Parcel. The type
 * travels as its enum ordinal, and the icon is not parceled but taken again from the type on
 * rebuild.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The voice filter chosen on the filter screen, handed back as the result extra "Audio_Filter".
 */
public final class AudioFilter implements Parcelable {
    public static final Creator<AudioFilter> CREATOR = new Creator<AudioFilter>() {
        @Override
        public AudioFilter createFromParcel(Parcel in) {
            // Reads in writeToParcel's order, ordinal then label. The ordinal maps back to the
            // same filter only while AudioFilterType keeps its declaration order.
            return new AudioFilter(AudioFilterType.values()[in.readInt()], in.readString());
        }

        @Override
        public AudioFilter[] newArray(int size) {
            return new AudioFilter[size];
        }
    };

    public final AudioFilterType type;
    public final int iconResId;
    public final String label;

    public AudioFilter(AudioFilterType type, String label) {
        this.type = type;
        this.iconResId = type.iconResId;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type.ordinal());
        out.writeString(label);
    }
}
