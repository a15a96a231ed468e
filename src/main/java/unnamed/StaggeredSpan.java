/*
 * Tracks the views laid out in one span of a staggered grid, in list order, and answers edge,
 * position and focus queries along the scroll axis. Start and end lines are cached lazily, with
 * Integer.MIN_VALUE meaning not yet measured. clear resets both caches with the view list and
 * deletedSize, and updateCachedEnd re-measures the end from the last view. Every measurement uses
 * an OrientationHelper built fresh for the manager's current orientation. Reversed layouts flip
 * the scan direction of the position and focus searches.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {
    public final ArrayList views = new ArrayList();
    /**
     * Integer.MIN_VALUE marks an empty cache, so an edge measured at exactly that value is
     * recomputed on every call.
     */
    public int cachedStart = Integer.MIN_VALUE;
    public int cachedEnd = Integer.MIN_VALUE;
    public int deletedSize = 0;
    public final int index;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredSpan(StaggeredGridLayoutManager staggeredGridLayoutManager, int index) {
        this.layoutManager = staggeredGridLayoutManager;
        this.index = index;
    }

    // The layout manager's helper for its current orientation (start and end along the scroll axis).
    private OrientationHelper primaryOrientation() {
        return OrientationHelper.createOrientationHelper(this.layoutManager, this.layoutManager.getOrientation());
    }

    /**
     * When the layout is reversed (getReverseLayout()), the views are scanned from the last one back, so "first"
     * follows that order rather than list order; findLastVisiblePosition scans the opposite way.
     */
    public final int findFirstVisiblePosition() {
        if (!this.layoutManager.getReverseLayout()) {
            return findVisiblePosition(0, this.views.size());
        }
        return findVisiblePosition(this.views.size() - 1, -1);
    }

    public final int findLastVisiblePosition() {
        if (!this.layoutManager.getReverseLayout()) {
            return findVisiblePosition(this.views.size() - 1, -1);
        }
        return findVisiblePosition(0, this.views.size());
    }

    // Position of the first view between from (inclusive) and to (exclusive) that is cut off by the bounds, or -1.
    public final int findVisiblePosition(int from, int to) {
        int step;
        OrientationHelper orientation = primaryOrientation();
        int boundStart = orientation.getStartAfterPadding();
        int boundEnd = orientation.getEndAfterPadding();
        // A to greater than from walks forward. Callers pass (0, size) or (size - 1, -1), so to is
        // always one step past the last index checked.
        if (to > from) {
            step = 1;
        } else {
            step = -1;
        }
        for (int pos = from; pos != to; pos += step) {
            View view = (View) this.views.get(pos);
            int viewStart = orientation.getDecoratedStart(view);
            int viewEnd = orientation.getDecoratedEnd(view);
            boolean startsBeforeEnd;
            boolean endsAfterStart;
            if (viewStart <= boundEnd) {
                startsBeforeEnd = true;
            } else {
                startsBeforeEnd = false;
            }
            if (viewEnd >= boundStart) {
                endsAfterStart = true;
            } else {
                endsAfterStart = false;
            }
            // A view matches when it overlaps the bounds but is not wholly inside them. With
            // bounds 0..100, a view at -20..30 matches, 10..90 does not, and 120..160 does not
            // because it does not overlap.
            if (startsBeforeEnd && endsAfterStart && (viewStart < boundStart || viewEnd > boundEnd)) {
                return this.layoutManager.getPosition(view);
            }
        }
        return -1;
    }

    public final int getEndLine(int defaultValue) {
        // An empty span returns defaultValue without caching it, so the next call checks the views
        // again.
        if (this.cachedEnd != Integer.MIN_VALUE) {
            return this.cachedEnd;
        }
        if (this.views.size() == 0) {
            return defaultValue;
        }
        View view = (View) this.views.get(this.views.size() - 1);
        StaggeredGridLayoutManager.LayoutParams layoutParams = getLayoutParams(view);
        this.cachedEnd = primaryOrientation().getDecoratedEnd(view);
        layoutParams.getClass();
        return this.cachedEnd;
    }

    public final int getStartLine(int defaultValue) {
        if (this.cachedStart != Integer.MIN_VALUE) {
            return this.cachedStart;
        }
        if (this.views.size() == 0) {
            return defaultValue;
        }
        View view = (View) this.views.get(0);
        StaggeredGridLayoutManager.LayoutParams layoutParams = getLayoutParams(view);
        this.cachedStart = primaryOrientation().getDecoratedStart(view);
        layoutParams.getClass();
        return this.cachedStart;
    }

    public static StaggeredGridLayoutManager.LayoutParams getLayoutParams(View view) {
        // The cast assumes every view in the span has StaggeredGridLayoutManager layout params.
        return (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
    }

    /**
     * Walks from the front (direction -1) or from the back, keeping the last focusable view
     * reached before a stop, and returns null if the first view checked already stops the walk.
     * Not reversed, direction -1 keeps views below position: positions 3,4,5,6 with
     * position 6 give the view at 5.
     */
    public final View findFocusableView(int position, int direction) {
        View view = null;
        if (direction == -1) {
            int size = this.views.size();
            int pos = 0;
            while (pos < size) {
                View candidate = (View) this.views.get(pos);
                // Reversed, the front walk stops at a position at or below the target; not
                // reversed, at one at or above it. In both cases a view without focusables also
                // stops the walk.
                if (this.layoutManager.getReverseLayout() && this.layoutManager.getPosition(candidate) <= position) {
                    break;
                } else if (this.layoutManager.getReverseLayout() || this.layoutManager.getPosition(candidate) < position) {
                    if (!candidate.hasFocusable()) {
                        break;
                    }
                    pos++;
                    view = candidate;
                } else {
                    break;
                }
            }
        } else {
            int pos = this.views.size() - 1;
            while (pos >= 0) {
                View candidate = (View) this.views.get(pos);
                // Mirrors the front walk: reversed, it stops at a position at or above the target;
                // not reversed, at one at or below it.
                if (this.layoutManager.getReverseLayout() && this.layoutManager.getPosition(candidate) >= position) {
                    break;
                } else if (this.layoutManager.getReverseLayout() || this.layoutManager.getPosition(candidate) > position) {
                    if (!candidate.hasFocusable()) {
                        break;
                    }
                    pos--;
                    view = candidate;
                } else {
                    break;
                }
            }
        }
        return view;
    }

    public final void clear() {
        this.views.clear();
        this.cachedStart = Integer.MIN_VALUE;
        this.cachedEnd = Integer.MIN_VALUE;
        this.deletedSize = 0;
    }

    public final void updateCachedEnd() {
        // views must be non-empty, since the last element is read without a size check. The end is
        // always re-measured, replacing any cached value.
        View view = (View) this.views.get(this.views.size() - 1);
        StaggeredGridLayoutManager.LayoutParams layoutParams = getLayoutParams(view);
        this.cachedEnd = primaryOrientation().getDecoratedEnd(view);
        layoutParams.getClass();
    }
}
