/*
 * A Parcelable holding a key, two flags, two int arrays and a count. writeToParcel puts each value
 * under its own numbered field, 1 to 6 in declaration order, inside one outer header. CREATOR
 * reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntArrayParcel extends AbstractSafeParcelable {

	public static final Parcelable.Creator<IntArrayParcel> CREATOR = new ParcelCreator(8);

	public final ParcelKey key;
	public final boolean enabled;
	public final boolean visible;
	public final int[] firstIds;
	public final int count;
	public final int[] secondIds;

	public IntArrayParcel(ParcelKey key, boolean enabled, boolean visible, int[] firstIds, int count, int[] secondIds) {
		this.key = key;
		this.enabled = enabled;
		this.visible = visible;
		this.firstIds = firstIds;
		this.count = count;
		this.secondIds = secondIds;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// begin is passed back to the final finishHeader, so every field must be written between
		// these two calls; each array gets its own nested header in the same way.
		int begin = Assertions.beginHeader(parcel, 20293);
		Assertions.writeParcelable(parcel, 1, this.key, flags);
		Assertions.writeBoolean(parcel, 2, this.enabled);
		Assertions.writeBoolean(parcel, 3, this.visible);
		int[] firstArray = this.firstIds;
		// A null array writes nothing at all for field 4, which is not the same as writing an
		// empty array.
		if (firstArray != null) {
			int begin2 = Assertions.beginHeader(parcel, 4);
			parcel.writeIntArray(firstArray);
			Assertions.finishHeader(parcel, begin2);
		}
		// The count is always written, even when it is zero.
		Assertions.writeInt(parcel, 5, this.count);
		int[] secondArray = this.secondIds;
		if (secondArray != null) {
			int begin3 = Assertions.beginHeader(parcel, 6);
			parcel.writeIntArray(secondArray);
			Assertions.finishHeader(parcel, begin3);
		}
		Assertions.finishHeader(parcel, begin);
	}
}
