/*
 * One callback class serving two targets chosen by kind: 0 means a Chip, and any other value means
 * a TextMeasureHelper. When a font loads, a chip re-applies its text and lays itself out again,
 * while a helper marks its text width dirty and notifies its listener. onRemoved does only the
 * helper work and ignores kind 0.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class SwitchableCallback extends AnalyticsTracker
{
    public final int kind;
    public final Object target;
    
    @Override
    public final void onFontLoaded(final Typeface typeface, final boolean b) {
        switch (kind) {
            case 0: {
                final Chip chip = (Chip)target;
                final ChipContentDrawable drawable = chip.y;
                // The drawable's text is used only when its shouldDrawText is set; otherwise the
                // chip's current text is set again. requestLayout and invalidate then remeasure
                // and redraw the chip.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default:
                // The helper is updated only when the flag is false; a true flag does nothing.
                if (!b) {
                    final TextMeasureHelper helper = (TextMeasureHelper)target;
                    helper.textWidthDirty = true;
                    // The listener can be absent, so a null from delegateRef is skipped.
                    final TextSizeListener listener = (TextSizeListener)helper.delegateRef.get();
                    if (listener != null) {
                        listener.onTextSizeChange();
                    }
                }
                return;
        }
    }
    
    public SwitchableCallback(final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onRemoved(final int n) {
        switch (kind) {
            case 0:
                return;
            default: {
                final TextMeasureHelper helper = (TextMeasureHelper)target;
                helper.textWidthDirty = true;
                final TextSizeListener listener = (TextSizeListener)helper.delegateRef.get();
                if (listener != null) {
                    listener.onTextSizeChange();
                }
                return;
            }
        }
    }
}
