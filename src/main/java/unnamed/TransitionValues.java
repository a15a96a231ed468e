/*
 * A snapshot of one view's captured properties, keyed by name, along with a list of targets. Two
 * snapshots are equal when they hold the same view instance and equal value maps; targets play no
 * part. hashCode combines the same two parts, so it needs a non-null view. toString lists each
 * entry on its own line.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap();
    public final ArrayList targets = new ArrayList();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TransitionValues)) {
            return false;
        }
        TransitionValues p = (TransitionValues) o;
        return this.view == p.view && this.values.equals(p.values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() + this.view.hashCode() * 31;
    }

    @Override
    public final String toString() {
        String returnValue =
                "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String returnValue2 = StringConcat.concat(returnValue + "    view = " + this.view + "\n", "    values:");
        // Entries come out in the HashMap's order, which is not defined.
        for (String next : (Set<String>) this.values.keySet()) {
            returnValue2 = returnValue2 + "    " + next + ": " + this.values.get(next) + "\n";
        }
        return returnValue2;
    }
}
