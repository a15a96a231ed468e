package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * Measures along a layout manager's axis: its start and end inside the padding, how much the
 * space changed since the last layout, and each view's start, end and size with decorations and
 * margins.
 */
public final class AxisHelper implements LayoutTarget {
    public final OrientationHelper orientationHelper;

    public AxisHelper(OrientationHelper orientationHelper) {
        this.orientationHelper = orientationHelper;
    }

    public int getStart() {
        return orientationHelper.getStartAfterPadding();
    }

    public int getEnd() {
        return orientationHelper.getEndAfterPadding();
    }

    public int getSpaceChange() {
        return orientationHelper.getTotalSpaceChange();
    }

    public int getViewStart(View view) {
        return orientationHelper.getDecoratedStart(view);
    }

    public int getViewEnd(View view) {
        return orientationHelper.getDecoratedEnd(view);
    }

    public int getViewMeasurement(View view) {
        return orientationHelper.getDecoratedMeasurement(view);
    }
}
