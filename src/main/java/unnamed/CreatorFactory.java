package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the splice command chosen by kind: 12 is TimeSignalCommand, read as
 * its PTS time then its playback position.
 */
public final class CreatorFactory implements Parcelable.Creator<TimeSignalCommand> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public TimeSignalCommand createFromParcel(Parcel source) {
        long ptsTime = source.readLong();
        return new TimeSignalCommand(ptsTime, source.readLong());
    }

    @Override
    public TimeSignalCommand[] newArray(int size) {
        return new TimeSignalCommand[size];
    }
}
