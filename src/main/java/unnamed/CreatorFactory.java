package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of the kind given; kind 12 makes TimeSignalCommand (ptsTime, then
 * playbackPositionUs), the only kind the app uses.
 */
public final class CreatorFactory implements Parcelable.Creator<Object> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new TimeSignalCommand(in.readLong(), in.readLong());
    }

    @Override
    public Object[] newArray(int size) {
        return new TimeSignalCommand[size];
    }
}
