/*
 * Mutable anchor state that serves three roles, fixed by layoutType at construction. Type 0 keeps
 * a layout target in buffer and reads it as an AxisHelper to turn view edges into a coordinate and
 * position. Type 1 owns a growable byte array, using layoutFromEnd as an on flag and coordinate as
 * the count of bytes written. Type 2 is a plain record that reset marks as unset. All roles share
 * position, coordinate, layoutFromEnd and valid, so a method that casts buffer works only in the
 * role whose buffer matches.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class AnchorInfo {
    public final int layoutType;
    /**
     * Adds i to position and sets layoutFromEnd once a positive i is seen; a zero or negative i
     * never clears the flag.
     */
    public final void shift(int i) {
        this.layoutFromEnd = (i > 0) | this.layoutFromEnd;
        this.position = i + this.position;
    }

    /**
     * Requires layoutFromEnd to be false on entry. The flag then becomes true only when i equals
     * position, and in that case coordinate restarts at 3 and valid is cleared.
     */
    public final void assignFromPosition(int i) {
        Assertions.checkState(!this.layoutFromEnd);
        boolean matches = false;
        if (i == this.position) {
            matches = true;
        }
        this.layoutFromEnd = matches;
        if (this.layoutFromEnd) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    /**
     * Anchors on a view at index i. From the end, coordinate is the view's end plus the pending
     * space change; otherwise it is the view's start.
     */
    public final void assignFromView(View view, int i) {
        if (this.layoutFromEnd) {
            int viewEnd = ((AxisHelper) this.buffer).getViewEnd(view);
            this.coordinate = viewEnd + ((AxisHelper) this.buffer).getSpaceChange();
        } else {
            this.coordinate = ((AxisHelper) this.buffer).getViewStart(view);
        }
        this.position = i;
    }

    /**
     * Works like assignFromView, but when the space change is negative it pulls the coordinate
     * back so the view stays within bounds. Example, not laid out from the end: start 0, end 100,
     * space change -10, view start 20 and size 90 give an end overflow of -10, so coordinate
     * becomes 20 - min(20, 10) = 10.
     */
    public final void assignFromViewKeepVisible(View view, int i) {
        int spaceChange = ((AxisHelper) this.buffer).getSpaceChange();
        if (spaceChange >= 0) {
            assignFromView(view, i);
            return;
        }
        this.position = i;
        if (this.layoutFromEnd) {
            // This is the gap that was left after the view before the space change.
            int endMargin = (((AxisHelper) this.buffer).getEnd() - spaceChange) - ((AxisHelper) this.buffer).getViewEnd(view);
            this.coordinate = ((AxisHelper) this.buffer).getEnd() - endMargin;
            if (endMargin > 0) {
                int childStart = this.coordinate - ((AxisHelper) this.buffer).getViewMeasurement(view);
                int start = ((AxisHelper) this.buffer).getStart();
                int startOverflow = childStart - (start + Math.min(((AxisHelper) this.buffer).getViewStart(view) - start, 0));
                if (startOverflow < 0) {
                    this.coordinate += Math.min(endMargin, -startOverflow);
                }
            }
        } else {
            int childStart = ((AxisHelper) this.buffer).getViewStart(view);
            int startMargin = childStart - ((AxisHelper) this.buffer).getStart();
            this.coordinate = childStart;
            if (startMargin > 0) {
                int childEnd = childStart + ((AxisHelper) this.buffer).getViewMeasurement(view);
                int previousEndMargin = (((AxisHelper) this.buffer).getEnd() - spaceChange) - ((AxisHelper) this.buffer).getViewEnd(view);
                int endOverflow = (((AxisHelper) this.buffer).getEnd() - Math.min(0, previousEndMargin)) - childEnd;
                if (endOverflow < 0) {
                    this.coordinate -= Math.min(startMargin, -endOverflow);
                }
            }
        }
    }

    /**
     * Acts only while layoutFromEnd is set: it subtracts i from coordinate, clears the flag, marks
     * the state valid and reports whether it acted.
     */
    public final boolean consumeOffset(int i) {
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= i;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }

    public int position;

    public Object buffer;

    public AnchorInfo(LayoutTarget target) {
        this.layoutType = 0;
        this.buffer = target;
    }

    public AnchorInfo(int position) {
        this.layoutType = 1;
        this.position = position;
        // Type 1 starts with a 131-byte array with byte 2 set, and coordinate at 0.
        this.buffer = new byte[131];
        byte[] bytes = (byte[])this.buffer;
        bytes[2] = (byte) 1;
    }

    public AnchorInfo() {
        this.layoutType = 2;
        this.reset();
    }

    /**
     * Type 1 keeps position and coordinate and clears only the two flags. The other types set
     * position to -1 and coordinate to Integer.MIN_VALUE.
     */
    public final void reset() {
        switch (this.layoutType) {
            case 1:
                this.layoutFromEnd = false;
                this.valid = false;
                break;
            default:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                break;
        }
    }

    /**
     * Snaps coordinate to the AxisHelper's end or start edge, matching layoutFromEnd.
     */
    public final void assignCoordinate() {
        this.coordinate = this.layoutFromEnd ? ((AxisHelper) this.buffer).getEnd() : ((AxisHelper) this.buffer).getStart();
    }

    @Override
    public final String toString() {
        switch (this.layoutType) {
            case 0:
                return super.toString();
            case 2:
                return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
            default:
                return super.toString();
        }
    }

    /**
     * While layoutFromEnd is set, copies data[offset, limit) after the bytes already written. When
     * the array is too small it grows to twice the needed size. Example: coordinate 131 plus 10
     * new bytes on a 131-byte array grows it to 282.
     */
    public final void appendBytes(byte[] data, int offset, int limit) {
        if (!this.layoutFromEnd) {
            return;
        }
        limit -= offset;
        if (((byte[])this.buffer).length < this.coordinate + limit) {
            Object oldBuffer = this.buffer;
            this.buffer = Arrays.copyOf((byte[])oldBuffer, (this.coordinate + limit) * 2);
        }
        System.arraycopy(data, offset, (byte[])this.buffer, this.coordinate, limit);
        this.coordinate += limit;
    }

    public boolean layoutFromEnd;

    public boolean valid;

    public int coordinate;
}
