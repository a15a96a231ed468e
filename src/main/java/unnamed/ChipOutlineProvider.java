/*
 * Outline provider that gives a Chip the outline of its chip drawable.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ChipDrawable shape = (ChipDrawable) chip.getChipDrawable();
        // With no chip drawable, the outline is made fully transparent, so nothing of the outline
        // is drawn.
        if (shape != null) {
            shape.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
