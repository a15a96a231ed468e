package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of a saved state chosen by kind: 18 is CheckedSavedState.
 */
public final class IndexedParcelableCreator implements Parcelable.Creator<CheckedSavedState> {
    public final int kind;

    public IndexedParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public CheckedSavedState createFromParcel(Parcel source) {
        return new CheckedSavedState(source);
    }

    @Override
    public CheckedSavedState[] newArray(int size) {
        return new CheckedSavedState[size];
    }
}
