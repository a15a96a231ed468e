/*
 * Parcels a single int. writeToParcel writes value and CREATOR reads one int back, so a key
 * survives a round trip. ParcelCreator reads it as an IntArrayParcel's field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The key an IntArrayParcel is kept under, parcelled as its int value.
 */
public final class ParcelKey implements Parcelable {
    public static final Parcelable.Creator<ParcelKey> CREATOR = new Parcelable.Creator<ParcelKey>() {
        @Override
        public ParcelKey createFromParcel(Parcel in) {
            return new ParcelKey(in.readInt());
        }

        @Override
        public ParcelKey[] newArray(int size) {
            return new ParcelKey[size];
        }
    };

    public final int value;

    public ParcelKey(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // 0 marks no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(value);
    }
}
