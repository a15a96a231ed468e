/*
 * Reads a parcel written as a header block back into a jy0: createFromParcel walks the numbered
 * fields up to the block's end, keeps the last value seen for ids 1 to 3, skips any other id, then
 * checks that it stopped exactly at the end.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator of the Parcelables written by ParcelFieldWriter; kind 23 reads a jy0 (fields 1 and 2 ints, 3 a
 * Bundle).
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel leave these defaults: 0, 0 and a null Bundle.
        int c = 0;
        int v = 0;
        Bundle w = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    c = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    v = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    w = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new jy0(c, v, w);
    }

    @Override
    public final Object[] newArray(int size) {
        return new jy0[size];
    }
}
