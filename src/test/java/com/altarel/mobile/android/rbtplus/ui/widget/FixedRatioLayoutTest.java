/*
 * Checks two layouts that size themselves from a base grid given by the baseWidth and baseHeight
 * attributes. The first test expects a single scale factor: the smaller of the width left after
 * padding divided by baseWidth, and the height divided by baseHeight. That factor sets the
 * layout's own size and each child's AbsoluteLayout position and size. The second test checks how
 * many childLayout views the squares variant inflates as its base size changes, and where a cell
 * lands once measured.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsoluteLayout;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedRatioLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scalesItsBaseSizeAndItsChildrenToTheRoomGiven() {
        // The layout is 36 x 40 base units, and the scale turns those units into pixels.
        FixedRatioLayout layout = new FixedRatioLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.baseWidth, "36").addAttribute(R.attr.baseHeight, "40").build());
        layout.setPadding(20, 0, 20, 0);
        View child = new View(context);
        // AbsoluteLayout.LayoutParams takes width, height, x and y, so the child is 4 x 5 units
        // placed at (2, 3).
        layout.addView(child, new AbsoluteLayout.LayoutParams(4, 5, 2, 3));

        layout.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // (400 - 40 padding) / 36 = 10 limits the scale; 500 / 40 would allow 12.5.
        assertEquals(400, layout.getMeasuredWidth());
        // Height is base height 40 times scale 10, with no vertical padding; width is 36 x 10 plus
        // 40 px of side padding, which is exactly the 400 given.
        assertEquals(400, layout.getMeasuredHeight());
        // Left is the 20 px left padding plus x 2 times 10; top is y 3 times 10, with no top
        // padding added.
        assertEquals(40, child.getLeft());
        assertEquals(30, child.getTop());
        // Width and height are the base 4 and 5, each times 10.
        assertEquals(40, child.getWidth());
        assertEquals(50, child.getHeight());
    }

    @Test
    public void inflatesOneSquarePerBaseCellAndRebuildsOnlyToGrow() {
        FixedRatioLayoutWithSquares grid = new FixedRatioLayoutWithSquares(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.baseWidth, "3").addAttribute(R.attr.baseHeight, "2")
                .addAttribute(R.attr.childLayout, "@android:layout/simple_list_item_1").build());
        // 3 x 2 base cells give 6 inflated children.
        assertEquals(6, grid.getChildCount());

        grid.setBaseHeight(1);
        // Shrinking to 3 x 1 = 3 cells leaves all 6 children in place.
        assertEquals(6, grid.getChildCount());
        grid.setBaseWidth(4);
        // Widening to 4 x 1 = 4 cells, more than the 3 before, rebuilds the grid to exactly 4
        // children.
        assertEquals(4, grid.getChildCount());

        grid.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        // Width is exact at 400 and height is unspecified, so the scale is 400 / 4 = 100, giving a
        // height of 1 x 100 and cell 3 at x = 3 x 100 with width 100.
        assertEquals(100, grid.getMeasuredHeight());
        assertEquals(300, grid.getChildAt(3).getLeft());
        assertEquals(100, grid.getChildAt(3).getWidth());
    }
}
