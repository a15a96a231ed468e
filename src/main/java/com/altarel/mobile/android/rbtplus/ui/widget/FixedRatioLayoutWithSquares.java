/*
 * Fills a FixedRatioLayout with one inflated copy of the childLayout resource per base unit cell.
 * A base of 3 by 2 yields 6 children, added row by row with their column and row indices. The grid
 * is built in the constructor and rebuilt from onBaseSizeChanged, but it only grows: it is
 * replaced only when a base dimension exceeds the built size.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.PositionedLayoutParams;
import unnamed.Styleable;

/**
 * Layout that will adapt fixed-sized content to the available space. The children are made of
 * square child layouts of same size. Those are created (by inflation) on demand depending on the
 * base size.
 */
public class FixedRatioLayoutWithSquares extends FixedRatioLayout {

    public final int childLayoutId;

    public int builtWidth;
    public int builtHeight;

    public FixedRatioLayoutWithSquares(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        builtWidth = builtHeight = 0;
        int layoutId = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.FIXED_RATIO_LAYOUT_WITH_SQUARES, 0, 0);
            layoutId = a.getResourceId(0, 0);
            a.recycle();
        }

        // A missing or zero childLayout attribute, including null attrs, makes construction fail.
        if (layoutId == 0) {
            throw new RuntimeException("childLayout missing");
        }
        childLayoutId = layoutId;

        buildSquares();
    }

    @Override
    public final void onBaseSizeChanged() {
        buildSquares();
    }

    public final void buildSquares() {
        // A zero base dimension leaves the current children in place.
        if (getBaseWidth() == 0 || getBaseHeight() == 0) {
            return;
        }
        // Shrinking the base keeps the larger grid already built.
        if (getBaseWidth() <= builtWidth && getBaseHeight() <= builtHeight) {
            return;
        }

        builtWidth = getBaseWidth();
        builtHeight = getBaseHeight();
        if (getChildCount() > 0) {
            removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int y = 0; y < builtHeight; y++) {
            for (int x = 0; x < builtWidth; x++) {
                addView(inflater.inflate(childLayoutId, this, false), new PositionedLayoutParams(x, y));
            }
        }

    }

}
