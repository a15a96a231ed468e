package unnamed;

import android.os.Parcel;

/**
 * The safe parcel writer (SharedUtils) as the parcelable copies call it, with the object header
 * begun and finished by name.
 */
public final class Assertions extends SharedUtils {

    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }
}
