package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the class chosen by kind (the compiler merged several classes'
 * creators into this one): 9 SavedState, 10 ParcelableState, 19 Picture.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 9:
                return new SavedState(in, loader);
            case 19:
                return new Picture(in);
            default:
                return new ParcelableState(in, loader);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 9:
                return new SavedState[size];
            case 19:
                return new Picture[size];
            default:
                return new ParcelableState[size];
        }
    }
}
