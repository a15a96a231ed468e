/*
 * A smooth scroller whose behaviour depends on an integer mode fixed at construction; the owner
 * object is cast to a different type for each mode. In mode 0 the owner is a SnapCalculator:
 * scroll time is capped, and once the target is found the scroll goes straight to the snap
 * distance with a decelerating animation. In mode 1 the owner is a CarouselLayoutManager, and the
 * scroller reports zero offsets and no scroll vector. Other modes defer to the base class, except
 * for the per-pixel speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller
        extends BaseSmoothScroller {
    public final int mode;
    public final Object owner;

    public CarouselSmoothScroller(Object owner, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            default: {
                return super.calculateDxToMakeVisible(view, snapPreference);
            }
            case 1: {
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            }
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (this.mode) {
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
            case 1:
        }
        ((CarouselLayoutManager) this.owner).getClass();
        return 0;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Modes 0 and 2 both return 100/densityDpi, and every other mode returns 25/densityDpi. At
        // 160 dpi that is 0.625 against about 0.156, a fourfold difference per pixel.
        if (this.mode == 0) {
            return 100.0f / displayMetrics.densityDpi;
        }
        if (this.mode != 2) {
            return 25.0f / displayMetrics.densityDpi;
        }
        return 100.0f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        if (this.mode == 0) {
            // Mode 0 caps every duration at 100, however far the distance; the other modes use the
            // base timing unchanged.
            return Math.min(100, super.calculateTimeForScrolling(dx));
        }
        return super.calculateTimeForScrolling(dx);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (this.mode) {
            default: {
                return super.computeScrollVectorForPosition(targetPosition);
            }
            case 1: {
                ((CarouselLayoutManager) this.owner).getClass();
                return null;
            }
        }
    }

    @Override
    public void onTargetFound(View view, ScrollState scrollState, ScrollAction scrollAction) {
        if (this.mode == 0) {
            SnapCalculator snapCalculator = (SnapCalculator) this.owner;
            int[] distances = snapCalculator.calculateDistanceToFinalSnap(snapCalculator.recyclerView.getLayoutManager(), view);
            int dx = distances[0];
            int dy = distances[1];
            // The longer axis sets the distance, and the capped time is divided by 0.3356 and
            // rounded up. For example, a capped time of 100 gives ceil(297.97) = 298, which is
            // also the largest duration mode 0 can produce.
            int time = (int) Math.ceil((double) this.calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
            // A zero duration leaves scrollAction untouched.
            if (time > 0) {
                DecelerateInterpolator interpolator = this.decelerateInterpolator;
                scrollAction.dx = dx;
                scrollAction.dy = dy;
                scrollAction.duration = time;
                scrollAction.interpolator = interpolator;
                scrollAction.changed = true;
            }
            // Mode 0 returns without calling the base class, so its target handling replaces the
            // inherited behaviour rather than adding to it.
            return;
        }
        super.onTargetFound(view, scrollState, scrollAction);
    }
}
