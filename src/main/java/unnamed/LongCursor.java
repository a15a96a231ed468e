/*
 * Reads a current long key and long value; next returns a boolean.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;

public interface LongCursor {
    public static final EdgeTreatment EMPTY = new EdgeTreatment();

    long getCurrentKey();

    long getCurrentValue();

    boolean next();
}
