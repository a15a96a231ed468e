/*
 * Keeps a view's checked flag in its saved state by writing it as an int after the base state in
 * the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding a checked flag.
 */
public final class CheckedSavedState extends View.BaseSavedState {

    public boolean checked;

    public CheckedSavedState(Parcel source) {
        super(source);
        // Reads in the same order writeToParcel wrote; any value other than 1 means unchecked.
        checked = (source.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel source, int flags) {
        super.writeToParcel(source, flags);
        source.writeInt(checked ? 1 : 0);
    }

    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new IndexedParcelableCreator(18);
}
