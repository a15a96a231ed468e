/*
 * Checks that SafeDrawerLayout measures under specs other than EXACTLY. Measured at most 300 by
 * 500, it takes those sizes and gives its child the full width. With an UNSPECIFIED width of 0, it
 * takes the screen width instead.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeDrawerLayoutTest {

    @Test
    public void measuresWithExactSpecsWhereTheDrawerLayoutRejectsOthers() {
        SafeDrawerLayout drawer = new SafeDrawerLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // One plain child, so that the width handed down to children can be checked.
        drawer.addView(new View(drawer.getContext()));

        drawer.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(300, drawer.getMeasuredWidth());
        assertEquals(500, drawer.getMeasuredHeight());
        // The child is measured at the drawer's full 300 px width.
        assertEquals(300, drawer.getChildAt(0).getMeasuredWidth());

        // An unspecified size of 0 falls back to the screen's.
        DisplayMetrics screen = drawer.getResources().getDisplayMetrics();
        drawer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        // The UNSPECIFIED 0 width becomes the screen's width in pixels, while the EXACTLY 400
        // height is kept.
        assertEquals(screen.widthPixels, drawer.getMeasuredWidth());
        assertEquals(400, drawer.getMeasuredHeight());
    }
}
