/*
 * Scales a fixed design canvas of baseWidth by baseHeight to fit the space the parent offers,
 * keeping its aspect ratio. Every child's position and size is scaled by the same factor.
 * onMeasure picks the factor, rewrites each child's PositionedLayoutParams x, y, width and height
 * from its stored left, top and initial sizes, measures the children, then reports the scaled
 * canvas plus padding. The layout-params overrides ensure each child carries
 * PositionedLayoutParams, which the cast in onMeasure relies on. Either base-size setter triggers
 * a new measure.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import unnamed.PositionedLayoutParams;
import unnamed.Styleable;

/**
 * Layout that will adapt fixed-sized content to the available space. Child layouts with
 * PositionedLayoutParams have their layout params scaled by the same factor.
 */
public class FixedRatioLayout extends AbsoluteLayout {

    public int baseWidth;
    public int baseHeight;

    public FixedRatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        // Both sizes default to 1, so the divisions in onMeasure have a non-zero base when no
        // attributes are given; styleable index 1 holds the width and index 0 the height.
        baseWidth = baseHeight = 1;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.FIXED_RATIO_LAYOUT, 0, 0);
            baseWidth = a.getInt(1, 1);
            baseHeight = a.getInt(0, 1);
            a.recycle();
        }
    }

    public void onBaseSizeChanged() {
        // Called when the base size changes; subclasses may override.
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(int baseWidth) {
        // Setting the same value again does nothing: no hook call and no relayout.
        if (baseWidth != this.baseWidth) {
            this.baseWidth = baseWidth;
            onBaseSizeChanged();
            requestLayout();
        }
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public void setBaseHeight(int baseHeight) {
        if (baseHeight != this.baseHeight) {
            this.baseHeight = baseHeight;
            onBaseSizeChanged();
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Despite the names, x holds the vertical padding and y the horizontal padding; y is
        // subtracted from the width and x from the height.
        final int x = getPaddingTop() + getPaddingBottom();
        final int y = getPaddingLeft() + getPaddingRight();

        final int width = View.MeasureSpec.getMode(widthMeasureSpec);
        final int height = View.MeasureSpec.getMode(heightMeasureSpec);

        double scaleX = Double.POSITIVE_INFINITY;
        double scaleY = Double.POSITIVE_INFINITY;

        // An UNSPECIFIED axis keeps its infinite scale, so only bounded axes limit the factor;
        // padding larger than the offered size clamps the space to 0.
        if (width == View.MeasureSpec.AT_MOST || width == View.MeasureSpec.EXACTLY) {
            scaleX = Math.min(scaleX, Math.max(0, View.MeasureSpec.getSize(widthMeasureSpec) - y) / (double) baseWidth);
        }

        if (height == View.MeasureSpec.AT_MOST || height == View.MeasureSpec.EXACTLY) {
            scaleY = Math.min(scaleY, Math.max(0, View.MeasureSpec.getSize(heightMeasureSpec) - x) / (double) baseHeight);
        }

        // Example: base 360x640, no padding, width EXACTLY 720 and height AT_MOST 2000 give scaleX
        // 2.0 and scaleY 3.125, so the scale is 2.0 and the measured size is 720x1280. If both
        // axes are UNSPECIFIED, the scale stays infinite and falls back to 1.0.
        double scale = Math.min(scaleX, scaleY);
        if (Double.isInfinite(scale)) {
            scale = 1.0;
        }

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            PositionedLayoutParams iiParams = (PositionedLayoutParams) child.getLayoutParams();

            // Positions and sizes are recomputed from the unscaled left, top and initial values on
            // every pass, so repeated measures do not compound the scaling.
            iiParams.x = (int) Math.round(iiParams.left * scale);
            iiParams.y = (int) Math.round(iiParams.top * scale);
            int childBaseWidth = iiParams.initialWidth;
            // Children with no base width or height keep their own width or height.
            if (childBaseWidth > 0) {
                iiParams.width = (int) Math.round(childBaseWidth * scale);
            }
            if (iiParams.initialHeight > 0) {
                iiParams.height = (int) Math.round(iiParams.initialHeight * scale);
            }
        }

        // Children are measured only after their params are rewritten, so they see the scaled
        // width and height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = (int) Math.round(baseWidth * scale);
        int desiredHeight = (int) Math.round(baseHeight * scale);
        // Padding is added back around the scaled canvas, so the reported size is the canvas at
        // the chosen scale plus both paddings.
        setMeasuredDimension(desiredWidth + y, desiredHeight + x);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), which keeps the cast in onMeasure valid.
        return p instanceof PositionedLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PositionedLayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PositionedLayoutParams(p);
    }

}
