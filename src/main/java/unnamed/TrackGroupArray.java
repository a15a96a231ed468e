/*
 * An immutable, ordered list of media3 TrackGroup objects with value equality and a hash code that
 * is computed once and cached. The constructor copies the given groups into an ImmutableList and
 * only logs a warning when groups repeat; it never rejects them.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);
    /**
     * A value of 0 means the hash has not been computed yet. A list whose real hash is 0 is
     * therefore recomputed on each call, which returns the same value.
     */
    public int cachedHashCode;
    public final int length;
    public final ImmutableList trackGroups;

    static {
        Util.intToStringMaxRadix(0);
    }

    public TrackGroupArray(final TrackGroup... array) {
        this.trackGroups = ImmutableList.copyOf(array);
        this.length = array.length;
        // Checks every pair once. For 4 groups that is 6 equals calls, and each equal pair logs
        // its own warning.
        for (int i = 0; i < this.trackGroups.size(); ++i) {
            final int n = i + 1;
            for (int j = n; j < this.trackGroups.size(); ++j) {
                if (((TrackGroup)this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    Log.w("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final TrackGroup getTrackGroup(final int n) {
        return (TrackGroup)this.trackGroups.get(n);
    }

    public final int indexOf(final TrackGroup trackGroup) {
        // Returns the index of the first group equal to the argument, or -1 when there is none.
        final int index = this.trackGroups.indexOf(trackGroup);
        int n;
        if (index < 0) {
            n = -1;
        }
        else {
            n = index;
        }
        return n;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // The classes must match exactly, so only another TrackGroupArray can compare equal.
            if (TrackGroupArray.class == o.getClass()) {
                final TrackGroupArray trackGroupArray = (TrackGroupArray)o;
                // length is always the size of the copied list, so equality comes down to the same
                // groups in the same order.
                return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }
}
