/*
 * Checks what IgtRbtPlayAnimationView draws for a given progress by calling onDraw with a canvas
 * subclass that records vertical translation, rectangles and paints instead of drawing. The view
 * is laid out at 100 by 200 with progress 0.5. The bar is expected at half the height, with
 * rectangle edges sized in dp and a colour taken from a resource.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IgtRbtPlayAnimationViewTest {

    /** Records what the view draws. */
    static class RecordingCanvas extends Canvas {
        float dy;
        final List<float[]> rects = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();

        @Override
        public void translate(float x, float y) {
            // Only the vertical offset is summed, so nested translations add up; x is ignored.
            dy += y;
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new float[] {left, top, right, bottom});
            paints.add(paint);
        }
    }

    @Test
    public void drawsTheBarInTheThemeColourAtTheProgressFractionOfItsHeight() {
        Context context = RuntimeEnvironment.getApplication();
        IgtRbtPlayAnimationView view =
                new IgtRbtPlayAnimationView(context, Robolectric.buildAttributeSet().build());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A 100 by 200 layout gives onDraw a real height to scale by.
        view.layout(0, 0, 100, 200);
        view.progress = 0.5;

        RecordingCanvas canvas = new RecordingCanvas();
        view.onDraw(canvas);

        float density = context.getResources().getDisplayMetrics().density;
        // With a 200 px height and progress 0.5, the canvas is shifted 0.5 * 200 = 100 px.
        assertEquals(100f, canvas.dy, 0f);
        assertEquals(2, canvas.rects.size());
        // Edges are given in dp, so they are scaled by the display density: the first rectangle's
        // top is -48 dp above the shifted origin and the second rectangle's bottom is 4 dp.
        assertEquals(-48 * density, canvas.rects.get(0)[1], 0.01f);
        assertEquals(4 * density, canvas.rects.get(1)[3], 0.01f);
        assertEquals(context.getColor(2131100471), canvas.paints.get(1).getColor());
        // The second paint's colour must equal both the resource colour and this literal value.
        assertEquals(0xFF1E88E5, canvas.paints.get(1).getColor());
    }
}
