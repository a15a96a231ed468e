/*
 * Checks that the view scales an image to cover its whole area, keeping the aspect ratio, and
 * centres whatever overflows. The helper sets a drawable of a given intrinsic size and reads the
 * scale and shift back from the image matrix the view computed. The view is laid out first,
 * because the scale depends on its size.
 */
package com.altarel.mobile.android.rbtplus.ui.widget;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Matrix;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BetterNetworkImageScalableViewTest {

    /**
     * Returns scale x, scale y, shift x and shift y, in the order the expected arrays list them.
     */
    private static float[] scaleAndShift(BetterNetworkImageScalableView view, int width, int height) {
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(width);
        image.setIntrinsicHeight(height);
        view.setImageDrawable(image);
        float[] values = new float[9];
        // getValues copies the 3 x 3 matrix into nine floats, and the MSCALE and MTRANS constants
        // pick out the four entries the assertions compare.
        view.getImageMatrix().getValues(values);
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y],
                values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void coversTheViewAndCentresTheOverflow() {
        BetterNetworkImageScalableView view = new BetterNetworkImageScalableView(
                RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // The area is 200 x 100, so the cover scale is the larger of 200 / image width and 100 /
        // image height: max(2, 1) = 2 for 100 x 100, and max(0.5, 1) = 1 for 400 x 100.
        view.layout(0, 0, 200, 100);

        // 100 x 100 scaled by 2 to the view's width: 100 px too tall, 50 of them above.
        assertArrayEquals(new float[] {2, 2, 0, -50}, scaleAndShift(view, 100, 100), 0.001f);
        // 400 x 100 keeps the view's height: 200 px too wide, 100 of them to the left.
        assertArrayEquals(new float[] {1, 1, -100, 0}, scaleAndShift(view, 400, 100), 0.001f);
    }
}
