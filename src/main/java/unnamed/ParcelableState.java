/*
 * Saved view state that adds a checked flag to its superclass state. The flag is written as int 1
 * or 0 after the super state, so reading must follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class ParcelableState extends AbsSavedState {
   public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(10);
   public boolean checked;

   public ParcelableState(Parcel in, ClassLoader loader) {
      super(in, loader);
      this.checked = in.readInt() == 1;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      out.writeParcelable(getSuperState(), flags);
      out.writeInt(this.checked ? 1 : 0);
   }
}
