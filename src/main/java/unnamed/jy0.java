/*
 * Holds two ints and a Bundle and writes them as numbered safe-parcel fields 1, 2 and 3. CREATOR
 * handles the reverse direction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class jy0 extends SafeParcelableBase {
    public static final Parcelable.Creator<jy0> CREATOR = new SafeParcelCreator(23);
    public final Bundle w;
    public final int c;
    public final int v;

    public jy0(int c, int v, Bundle w) {
        this.c = c;
        this.v = v;
        this.w = w;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to O0 once all fields are written, which
        // closes the object's block.
        int start = ParcelFieldWriter.N0(parcel, 20293);
        ParcelFieldWriter.H0(parcel, 1, this.c);
        ParcelFieldWriter.H0(parcel, 2, this.v);
        ParcelFieldWriter.G0(parcel, 3, this.w);
        ParcelFieldWriter.O0(parcel, start);
    }
}
