package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writing of numbered Parcel fields inside a length-prefixed header block.
 */
public final class ParcelFieldWriter {
    private ParcelFieldWriter() {
    }

    /**
     * Starts the object's header block (id 20293) and returns where it starts.
     */
    public static int N0(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void H0(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void G0(Parcel parcel, int id, Bundle value) {
        SafeParcelWriter.writeBundle(parcel, id, value, false);
    }

    /**
     * Closes the header block that starts at start by writing its length.
     */
    public static void O0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
