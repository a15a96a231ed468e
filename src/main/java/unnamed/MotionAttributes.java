/*
 * Parses styleable attributes into public fields. The static table j maps each TypedArray index to
 * a case number, and the switch stores each present attribute's value in its field. Fields keep
 * their initial values when their attribute is absent, because each current value is passed as the
 * default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class MotionAttributes {
    /**
     * Maps a styleable index to a switch case; for example, index 3 maps to case 1, which sets e.
     * An index missing from the table gets 0 from get and falls to default.
     */
    public static final SparseIntArray j;
    public int a = -1;
    public int b = 0;
    public int c = -1;
    public float d = Float.NaN;
    public float e = Float.NaN;
    public float f = Float.NaN;
    public int g = -1;
    public String h = null;
    public int i = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        j = sparseIntArray;
        sparseIntArray.append(3, 1);
        j.append(5, 2);
        j.append(9, 3);
        j.append(2, 4);
        j.append(1, 5);
        j.append(0, 6);
        j.append(4, 7);
        j.append(8, 8);
        j.append(7, 9);
        j.append(6, 10);
    }

    /**
     * Loops only over the attributes actually present in attributeSet, using getIndexCount and
     * getIndex, so attributes that are not set leave their fields untouched.
     */
    public final void a(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes;
        SparseIntArray sparseIntArray;
        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MotionStyleable.f);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int pos = 0; pos < indexCount; pos++) {
            int index = obtainStyledAttributes.getIndex(pos);
            sparseIntArray = j;
            switch (sparseIntArray.get(index)) {
                case 1:
                    this.e = obtainStyledAttributes.getFloat(index, this.e);
                    break;
                case 2:
                    this.c = obtainStyledAttributes.getInt(index, this.c);
                    break;
                case 3:
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        break;
                    } else {
                        String value = EasingNames.c_2[obtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    obtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    this.a = AttributeIds.f(obtainStyledAttributes, index, this.a);
                    break;
                case 6:
                    this.b = obtainStyledAttributes.getInteger(index, this.b);
                    break;
                case 7:
                    this.d = obtainStyledAttributes.getFloat(index, this.d);
                    break;
                case 8:
                    this.g = obtainStyledAttributes.getInteger(index, this.g);
                    break;
                case 9:
                    this.f = obtainStyledAttributes.getFloat(index, this.f);
                    break;
                case 10:
                    // A value of type 1 (TypedValue reference) sets i directly. A value of type 3
                    // (string) is stored in h, and it also sets i only when it contains a slash
                    // after the first character: "a/b" qualifies, but "/b" and "ab" keep i as it
                    // was.
                    int valueType = obtainStyledAttributes.peekValue(index).type;
                    if (valueType != 1) {
                        if (valueType != 3) {
                            obtainStyledAttributes.getInteger(index, this.i);
                            break;
                        } else {
                            this.h = obtainStyledAttributes.getString(index);
                            if (this.h.indexOf("/") > 0) {
                                this.i = obtainStyledAttributes.getResourceId(index, -1);
                            } else {
                                break;
                            }
                        }
                    } else {
                        this.i = obtainStyledAttributes.getResourceId(index, -1);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        // Recycling must come after every read, since a recycled TypedArray may not be used again.
        obtainStyledAttributes.recycle();
    }
}
