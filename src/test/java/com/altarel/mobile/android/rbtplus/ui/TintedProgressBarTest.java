/*
 * Checks that TintedProgressBar puts an SRC_IN colour filter on both its indeterminate and
 * progress drawables. It uses the progressColor attribute when given, and otherwise a fixed
 * default colour.
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;

import com.altarel.mobile.android.rbtplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintedProgressBarTest {

    @Test
    public void tintsBothDrawablesWithTheAttributeOrTheDefaultColour() {
        Context context = RuntimeEnvironment.getApplication();
        TintedProgressBar tinted = new TintedProgressBar(context, Robolectric.buildAttributeSet()
                .setStyleAttribute("?android:attr/progressBarStyleHorizontal")
                .addAttribute(R.attr.progressColor, "#ff00ff00").build());
        // Equality depends on both colour and mode, so the expected filter must also use SRC_IN.
        PorterDuffColorFilter green = new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_IN);
        assertEquals(green, tinted.getIndeterminateDrawable().getColorFilter());
        // Layer 0 of the progress drawable carries the same filter as the indeterminate drawable.
        assertEquals(green, ((LayerDrawable) tinted.getProgressDrawable()).getDrawable(0).getColorFilter());

        TintedProgressBar plain = new TintedProgressBar(context, Robolectric.buildAttributeSet()
                .setStyleAttribute("?android:attr/progressBarStyleHorizontal").build());
        // With no progressColor attribute, this default colour is applied.
        assertEquals(new PorterDuffColorFilter(0xFFE91E63, PorterDuff.Mode.SRC_IN),
                plain.getIndeterminateDrawable().getColorFilter());
    }
}
